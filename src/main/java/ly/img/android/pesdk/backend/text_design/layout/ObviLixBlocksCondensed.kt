/*
 * Condensed block design that picks one font per layoutText call and returns it for every line, so
 * all lines share that font. Banderole requests from the inherited createLine become plain single
 * lines, so no BitmapBlock is produced and banderoleUsed stays false.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.obvilix.model.ObviLixBlock
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.SingleLineTextLayout
import text.design.layout.base.TextLayoutBase
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import ly.img.android.pesdk.backend.model.config.FontAsset

open class ObviLixBlocksCondensed : ObviLixBlocks {

    /**
     * Replaced at the start of every layoutText, so DEFAULT is only returned if getFontAsset runs
     * before any layout.
     */
    private var font: FontAsset = FontAsset.DEFAULT

    internal constructor() : super(IDENTIFIER, FONTS, ObviLixBlocks.BANDEROLES)

    protected constructor(parcel: Parcel) : super(parcel)

    override fun getFontAsset(index: Int, words: TextLine): FontAsset = font

    override fun layoutText(text: String, width: Float): ObviLixBlock {
        // Must be picked before super.layoutText, which calls getFontAsset once for each line.
        font = defaultFont.pick()
        return super.layoutText(text, width)
    }

    override fun createBanderoleLine(words: TextLine, type: MaskType, width: Float, attributes: ObviLixAttributes): TextLayoutBase {
        // Ignores type, so the masked requests that createLine still draws from its pickers end as
        // plain lines.
        return SingleLineTextLayout(words, width, attributes)
    }

    companion object {
        const val IDENTIFIER = "imgly_text_design_blocks_condensed"

        val FONTS = listOf("imgly_font_ostrich_sans_heavy", "imgly_font_ostrich_sans_bold", "imgly_font_ostrich_sans_black")

        @JvmField
        val CREATOR: Parcelable.Creator<ObviLixBlocksCondensed> = object : Parcelable.Creator<ObviLixBlocksCondensed> {
            override fun createFromParcel(source: Parcel): ObviLixBlocksCondensed {
                return ObviLixBlocksCondensed(source)
            }

            override fun newArray(size: Int): Array<ObviLixBlocksCondensed?> {
                return arrayOfNulls(size)
            }
        }
    }
}
