package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import photo.editor.sdk.core.backend.obvilix.text.TextLine

/**
 * Comic text design, based on the [ObviLixMaskedSpeechBubble] style. The offered bubble row
 * types depend on the length of the text.
 */
class ObviLixMaskedSpeechBubbleComic : ObviLixMaskedSpeechBubble {

    constructor() : super(IDENTIFIER, FONTS)

    /**
     * Restores a design written to a parcel, which is used by CREATOR.createFromParcel.
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Select a different bubble draw style depending on the text length
     */
    override fun bubblesFor(words: TextLine): List<ObviLixMasked.RowType> {
        // Texts of 14 words or fewer may use three bubble row types, while 15 or more words drop
        // SPEECH_BUBBLE5 and use only SPEECH_BUBBLE3 and SPEECH_BUBBLE4.
        return if (words.wordCount < 15) {
            SHORT_TEXT_BUBBLE_STYLES
        } else {
            LONG_TEXT_BUBBLE_STYLES
        }
    }

    companion object {
        val IDENTIFIER = "imgly_text_design_masked_speech_bubble_comic"
        val FONTS = listOf("imgly_font_permanent_marker")

        val SHORT_TEXT_BUBBLE_STYLES = listOf(RowType.SPEECH_BUBBLE3, RowType.SPEECH_BUBBLE4, RowType.SPEECH_BUBBLE5)
        val LONG_TEXT_BUBBLE_STYLES = listOf(RowType.SPEECH_BUBBLE3, RowType.SPEECH_BUBBLE4)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixMaskedSpeechBubbleComic> {
            override fun createFromParcel(source: Parcel) = ObviLixMaskedSpeechBubbleComic(source)

            override fun newArray(size: Int) = arrayOfNulls<ObviLixMaskedSpeechBubbleComic>(size)
        }
    }
}
