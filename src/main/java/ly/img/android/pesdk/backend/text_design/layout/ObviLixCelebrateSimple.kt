/*
 * Adds a decorative image row above the text rows and sometimes turns a line into a masked
 * banderole. Both random choices come from pickers registered in randomSources. layoutLines picks
 * an image, builds a DecorativeTextLayout with half the width as its second size argument, and
 * inserts it at index 0 of the parent's rows. createLine may switch the font to Rasa for short
 * lines, then prefers a banderole line and falls back to the parent's single-line row.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.random.RandomBooleanSource
import app.random.RandomListElement
import app.obvilix.layout.CelebrateSimpleSupplier
import text.design.layout.base.TextLayoutBase
import text.design.attributes.ObviLixAttributes
import text.design.layout.image.DecorativeTextLayout
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.FontAsset

open class ObviLixCelebrateSimple : ObviLixCelebrate {
    companion object {
        const val IDENTIFIER = "imgly_text_design_celebrate_simple"
        val FONTS = listOf("imgly_font_amberlight", "imgly_font_rasa_regular")

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixCelebrateSimple> {
            override fun createFromParcel(parcel: Parcel): ObviLixCelebrateSimple =
                ObviLixCelebrateSimple(parcel)

            override fun newArray(size: Int): Array<ObviLixCelebrateSimple?> = arrayOfNulls(size)
        }

    }

    /**
     * Uses this class's fonts with the parent's banderoles.
     */
    constructor() : super(IDENTIFIER, FONTS, ObviLixCelebrate.BANDEROLES)

    constructor(parcel: Parcel) : super(parcel)

    init {
        insets.set(0f, 0f, 0f, 0f)
    }

    var sources: List<ImageSource> = listOf(
        DecorativeTextLayout.CELEBRATE_03,
        DecorativeTextLayout.CELEBRATE_04,
        DecorativeTextLayout.CELEBRATE_05
    )
    private val sourceCache = RandomListElement(
        CelebrateSimpleSupplier(this)
    ).also { randomSources.add(it) }
    private val sizer = RandomBooleanSource(2, 1).also { randomSources.add(it) }

    override fun layoutLines(lines: ArrayList<TextLine>, width: Float): List<TextLayoutBase> {
        val ss = sourceCache.pick()
        val rc =
            DecorativeTextLayout(width, 1f / 2f * width, ss, true)

        // The cast below requires the parent to return an ArrayList; any other List type throws
        // ClassCastException.
        rc.refreshElements()
        // The decorative image row goes above the text rows.
        return super.layoutLines(lines, width).also {
            (it as ArrayList<TextLayoutBase>).add(0, rc)
        }
    }

    override fun createLine(
        words: TextLine,
        lineIndex: Int,
        width: Float,
        attributes: ObviLixAttributes
    ): TextLayoutBase {
        val wc = words.wordCount
        // A line of one to three words switches to Rasa. This changes the attributes object that
        // is passed on, so the parent's createLine then sees Rasa and keeps the original case.
        if (wc < 4) {
            attributes.font = assetConfig.requireAsset(FontAsset::class.java, "imgly_font_rasa_regular")
        }

        // This is drawn for every line, even lines that cannot get a banderole, so the random
        // sequence advances once per line.
        val do_ul = sizer.nextBoolean()

        // For example, 8 words, no banderole yet and a true draw give a masked banderole, while 13
        // or more words always give a normal row.
        val ma =
            if ((wc < 13) && (!banderoleUsed) && do_ul)
                createBanderoleLine(
                    words,
                    MaskType.masked,
                    width,
                    attributes
                )
            else null

        // A null, either because the line was not eligible or because createBanderoleLine returned
        // null, falls back to the parent's row.
        return ma ?: super.createLine(words, lineIndex, width, attributes)
    }
}
