package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint

import app.random.RandomBooleanSource
import app.random.RandomListElement
import app.sdk.android.backend.core.obvilix.line.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase
import app.sdk.android.backend.core.obvilix.model.layout.masked.MaskedTextLayout
import lib.shared.util.extensions.attachTo

import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Badge variant: a randomly chosen badge image, always centred text and square rows.
 */
open class ObviLixMaskedBadge : ObviLixMasked {

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<ObviLixMaskedBadge> {
            override fun createFromParcel(parcel: android.os.Parcel) = ObviLixMaskedBadge(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixMaskedBadge>(size)
        }

        val IDENTIFIER7 = "imgly_text_design_masked_badge"
        val FONTS7 = listOf("imgly_font_campton_bold")

        /**
         * Pool for rowType below; all four badges share identical relative insets, so only the
         * image changes between picks.
         */
        val BADGES = listOf(
                ObviLixMasked.RowType.BADGE1,
                ObviLixMasked.RowType.BADGE2,
                ObviLixMasked.RowType.BADGE3,
                ObviLixMasked.RowType.BADGE4,
        )
    }

    /**
     * Named like the local in createLineLayout, which hides this property there; the local holds
     * the picked RowType, not the picker.
     */
    val rowType = RandomListElement({ BADGES }).also { it.attachTo(randomSources) }
    val flip2 = RandomBooleanSource().also { it.attachTo(randomSources) }

    constructor() : super(IDENTIFIER7, FONTS7)
    constructor(parcel: android.os.Parcel) : super(parcel)

    override fun createLineLayout(
            words: TextLine,
            index: Int,
            width: Float,
            attributes: ObviLixAttributes
    ): TextLayoutBase {
        val rowType = rowType.pick()
        // Fixed alignment overrides the random pick the base class would make, so the alignments
        // source is not advanced here.
        attributes.alignment = Paint.Align.CENTER // we keep words always centered!
        return MaskedTextLayout(
                words,
                width,
                attributes,
                image = rowType.image,
                innerRect = MultiRect.obtain(rowType.relativeInsets).scaleSize(width),
                capInsets = rowType.capInsets,
                -1,
                textScaleFactor = 0.9f
        ).apply {
            // Always square, whatever the text height and whatever usesFixedHeight returns.
            size.height = size.width
            flipped = flip2.nextBoolean()
        }
    }
}
