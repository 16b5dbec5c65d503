package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.obvilix.model.ObviLixBlock
import text.design.layout.base.TextLayoutBase
import text.design.layout.base.SingleLineTextLayout
import text.design.attributes.ObviLixAttributes
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.ObviLixBanderole
import kotlin.math.max

open class ObviLixCelebrate : ObviLixBlocks {
    companion object {
        const val IDENTIFIER = "imgly_text_design_celebrate"
        val FONTS = listOf("imgly_font_handycheera_regular", "imgly_font_rasa_regular")
        val BANDEROLES = listOf(ObviLixBanderole.celebrate01, ObviLixBanderole.celebrate02)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixCelebrate> {
            override fun createFromParcel(parcel: Parcel): ObviLixCelebrate = ObviLixCelebrate(parcel)

            override fun newArray(size: Int): Array<ObviLixCelebrate?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel)

    constructor(
        identifier: String,
        fonts: List<String>,
        banderoles: List<ObviLixBanderole>
    ) : super(identifier, fonts, banderoles)

    init {
        insets.set(0f, 0f, 0f, 0f)
    }

    override fun getFontAsset(index: Int, words: TextLine): FontAsset {
        // The font is chosen by line index alone, cycling through the list; with two fonts, line 0
        // gets the first, line 1 the second, line 2 the first again.
        return fonts[(index) % fonts.size]
    }

    override fun layoutText(text: String, maxWidth: Float): ObviLixBlock {
        // Line spacing is reset here on every layout, so any value set before this call is
        // overwritten.
        lineSpacing = 1f / 30f
        return super.layoutText(text, maxWidth)
    }

    override fun getWordCount(words: TextLine): Int {
        // One fifth of the words per line, never fewer than one: 12 words give 2, while 3 words
        // give 1.
        return max(words.size / 5, 1)
    }

    override fun getLineCountEstimate(words: TextLine): Int {
        // Uses 70% of the inherited estimate, truncated, with a floor of 1: an estimate of 5
        // becomes 3, and an estimate of 1 stays 1.
        return max(((super.getLineCountEstimate(words)) * 0.7f).toInt(), 1)
    }

    override fun createLine(
        words: TextLine,
        lineIndex: Int,
        width: Float,
        attributes: ObviLixAttributes
    ): TextLayoutBase {
        // Both listed fonts lay out the line's alternate words; any other font keeps the words as
        // given.
        val newWords = when (attributes.font.versionedId) {
            "imgly_font_amberlight" -> words.toLowerCase()
            "imgly_font_handycheera_regular" -> words.toLowerCase()
            else -> words
        }
        return SingleLineTextLayout(newWords, width, attributes)
    }
}
