/*
 * Uppercases the input and lays each line as one single-line row inside insets clamped to 0.1 on
 * every side. Fonts come from the parent, except that the script font is allowed once per
 * layoutText pass. petitUsed tracks that, so layoutText must reset it before it delegates. Lines
 * in the script font are lowercased, which undoes the uppercasing. The background is picked at
 * random from the EqualWidthBackground presets, using a picker registered in randomSources.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.random.RandomElementPicker
import app.obvilix.particle.Decoration
import app.obvilix.particle.EqualWidthBackground
import app.obvilix.model.ObviLixBlock
import text.design.layout.base.TextLayoutBase
import text.design.layout.base.SingleLineTextLayout
import text.design.attributes.ObviLixAttributes
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import ly.img.android.pesdk.backend.model.config.FontAsset

open class ObviLixEqualWidth : ObviLix {
    companion object {
        const val IDENTIFIER = "imgly_text_design_equal_width"

        val FONTS = listOf(
            "imgly_font_ultra",
            "imgly_font_bungee_inline",
            "imgly_font_petit_formal_script"
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixEqualWidth> {
            override fun createFromParcel(parcel: Parcel): ObviLixEqualWidth = ObviLixEqualWidth(parcel)

            override fun newArray(size: Int): Array<ObviLixEqualWidth?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel)

    constructor(
        identifier: String,
        fonts: List<String>
    ) : super(identifier, fonts)

    init {
        // This is set once at construction, unlike Celebrate, which sets its spacing on each
        // layout call.
        lineSpacing = 0.025f
        insets.also {
            it.setTopClamped(0.1f)
            it.setLeftClamped(0.1f)
            it.setBottomClamped(0.1f)
            it.setRightClamped(0.1f)
        }
    }

    /**
     * Set by getFontAsset when the script font is first handed out, and cleared at the start of
     * layoutText.
     */
    private var petitUsed = false
    /**
     * Fed by ObviLixEqualWidthSupplier, which returns the preset array.
     */
    private val blocks = RandomElementPicker<EqualWidthBackground>(
        ObviLixEqualWidthSupplier
    ).also { randomSources.add(it) }

    // The script font is used at most once per layout; later picks fall back to Bungee Inline.
    override fun getFontAsset(index: Int, words: TextLine): FontAsset {
        return super.getFontAsset(index, words).let {
            if (it.versionedId == "imgly_font_petit_formal_script") {
                if (petitUsed) assetConfig.requireAsset(FontAsset::class.java, "imgly_font_bungee_inline")
                else it.also { petitUsed = true }
            } else it
        }
    }

    override fun layoutText(text: String, maxWidth: Float): ObviLixBlock {
        // Without this reset, the script font would never appear again after the first layout.
        petitUsed = false
        return super.layoutText(text, maxWidth)
    }

    /**
     * Each call draws anew, so repeated calls can return different backgrounds.
     */
    override fun getBackground(): Decoration? = blocks.pick()


    /**
     * This uses the device's default locale, so the letter-case mapping can differ between
     * locales, for example for the letter i in Turkish.
     */
    override fun normalizeText(inputText: String): String =
        super.normalizeText(inputText).uppercase(java.util.Locale.getDefault())

    override fun createLine(
        words: TextLine,
        lineIndex: Int,
        width: Float,
        attributes: ObviLixAttributes
    ): TextLayoutBase {
        // The script font is lowercased even though normalizeText uppercased all input.
        val newWords = when (attributes.font.versionedId) {
            "imgly_font_petit_formal_script" -> words.toLowerCase()
            else -> words
        }
        return SingleLineTextLayout(newWords, width, attributes)
    }
}
