/*
 * Light block design with a single font. It lays out the lines like ObviLixBlocks, then frames
 * them with a ShapePattern bar above the first line and another below the last. Banderole requests
 * become plain single lines, so the text lines are only split or single-line layouts.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.SingleLineTextLayout
import text.design.layout.base.TextLayoutBase
import photo.editor.sdk.core.backend.obvilix.model.layout.shape.ShapePattern
import photo.editor.sdk.core.backend.obvilix.text.TextLine

open class ObviLixBlocksLight : ObviLixBlocks {

    internal constructor() : super(IDENTIFIER, FONTS, ObviLixBlocks.BANDEROLES)

    protected constructor(parcel: Parcel) : super(parcel)


    override fun layoutLines(lineElements: ArrayList<TextLine>, width: Float): List<TextLayoutBase> {
        // The cast holds because the base layoutLines returns an ArrayList. An intermediate
        // override that returned another List type would throw here.
        val textLines = super.layoutLines(lineElements, width) as ArrayList<TextLayoutBase>
        // The second argument scales with width: at width 600 it is 19.2 for this longLine bar and
        // 48 for the longAndShortLine bar below.
        val bar1 = ShapePattern(width, 0.032f * width, 0.0f, ShapePattern.ShapeType.longLine).apply {
            refreshElements()
        }
        val bar2 = ShapePattern(width, 0.080f * width, 0.0f, ShapePattern.ShapeType.longAndShortLine).apply {
            refreshElements()
        }

        textLines.add(0, bar1)
        textLines.add(bar2)
        return textLines
    }

    override fun createBanderoleLine(words: TextLine, type: MaskType, width: Float, attributes: ObviLixAttributes): TextLayoutBase {
        return SingleLineTextLayout(words, width, attributes)
    }

    companion object {
        const val IDENTIFIER = "imgly_text_design_blocks_light"

        val FONTS = listOf("imgly_font_sue_ellen_francisco")

        @JvmField
        val CREATOR: Parcelable.Creator<ObviLixBlocksLight> = object : Parcelable.Creator<ObviLixBlocksLight> {
            override fun createFromParcel(source: Parcel): ObviLixBlocksLight {
                return ObviLixBlocksLight(source)
            }

            override fun newArray(size: Int): Array<ObviLixBlocksLight?> {
                return arrayOfNulls(size)
            }
        }
    }
}
