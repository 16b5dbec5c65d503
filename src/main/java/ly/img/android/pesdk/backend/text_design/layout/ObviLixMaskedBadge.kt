/*
 * Badge variant of the masked design: every line is centered over one of four randomly picked
 * badge images, in a square block at 0.9 font scale. It does not override usesFixedHeight, so the
 * inherited layoutLines also squares the first layout.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint

import app.random.RandomBooleanSource
import app.random.RandomListElement
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase
import app.render.TextBlock

import ly.img.android.pesdk.backend.model.chunk.MultiRect

open class ObviLixMaskedBadge : ObviLixMasked {

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<ObviLixMaskedBadge> {
            override fun createFromParcel(parcel: android.os.Parcel) = ObviLixMaskedBadge(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixMaskedBadge>(size)
        }

        val IDENTIFIER = "imgly_text_design_masked_badge"
        val FONTS = listOf("imgly_font_campton_bold")

        /**
         * The badge presets that rowType picks from. All four share the same relative insets and
         * differ only in image.
         */
        val BADGES = listOf(
                ObviLixMasked.RowType.BADGE1,
                ObviLixMasked.RowType.BADGE2,
                ObviLixMasked.RowType.BADGE3,
                ObviLixMasked.RowType.BADGE4,
        )
    }

    /**
     * Registered in randomSources like the inherited sources. It chooses the badge for each line.
     */
    val rowType = RandomListElement({ BADGES }).also { randomSources.add(it) }
    val flip2 = RandomBooleanSource().also { randomSources.add(it) }

    constructor() : super(IDENTIFIER, FONTS)
    constructor(parcel: android.os.Parcel) : super(parcel)

    override fun createLine(
            words: TextLine,
            index: Int,
            width: Float,
            attributes: ObviLixAttributes
    ): TextLayoutBase {
        // The local val shadows the property only after its declaration, so rowType.pick() here
        // still calls the RandomListElement property.
        val rowType = rowType.pick()
        attributes.alignment = Paint.Align.CENTER // we keep words always centered!
        return TextBlock(
                words,
                width,
                attributes,
                imageSource = rowType.image,
                imageInsets = MultiRect.obtainCopy(rowType.relativeInsets).also { it.scale(width) },
                imageBounds = rowType.capInsets,
                -1,
                fontScale = 0.9f
        ).apply {
            // The height always equals the width, whatever the measured text height is, so longer
            // text must fit inside the square badge.
            size.height = size.width
            flipped = flip2.nextBoolean()
        }
    }
}
