/*
 * Speech-bubble variant of the masked design. It keeps each bubble's measured height and does not
 * force a square, because usesFixedHeight returns false. Each line gets a bubble from bubblesFor,
 * chosen with an LcgRandom, along with a fixed left alignment, 0.9 line spacing and a random
 * mirror. alignment, isFlipped and bubblesFor are open hooks, so subclasses can change those
 * choices without rewriting createLine.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint

import app.random.LcgRandom
import app.random.RandomBooleanSource
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase
import app.render.TextBlock

import ly.img.android.pesdk.backend.model.chunk.MultiRect

open class ObviLixMaskedSpeechBubble : ObviLixMasked {

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<ObviLixMaskedSpeechBubble> {
            override fun createFromParcel(parcel: android.os.Parcel) = ObviLixMaskedSpeechBubble(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixMaskedSpeechBubble>(size)
        }

        val IDENTIFIER = "imgly_text_design_masked_speech_bubble"
        val FONTS = listOf(
                "imgly_font_roboto_black",
                "imgly_font_roboto_light",
                "imgly_font_roboto_black_italic",
                "imgly_font_roboto_light_italic"
        )

        val BUBBLES = listOf(
                ObviLixMasked.RowType.SPEECH_BUBBLE_SMALL2,
                ObviLixMasked.RowType.SPEECH_BUBBLE_SMALL
        )
    }

    /**
     * Returning false stops the inherited layoutLines from squaring the first layout.
     */
    override fun usesFixedHeight() = false

    val flip3 = RandomBooleanSource().also { randomSources.add(it) }
    val chooser = LcgRandom().also { randomSources.add(it) }

    /**
     * There is no no-argument constructor, so callers pass an identifier and fonts, such as this
     * companion's IDENTIFIER and FONTS.
     */
    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)
    constructor(parcel: android.os.Parcel) : super(parcel)

    open fun alignment() = Paint.Align.LEFT
    /**
     * Each call draws a new value from flip3, so calling it more than once per line changes the
     * following results.
     */
    open fun isFlipped() = flip3.nextBoolean()
    open fun bubblesFor(words: TextLine): List<ObviLixMasked.RowType> = BUBBLES

    override fun createLine(
            words: TextLine,
            index: Int,
            width: Float,
            attributes: ObviLixAttributes
    ): TextLayoutBase {
        // For the default BUBBLES list, this picks between SPEECH_BUBBLE_SMALL2, which fits its
        // content and has no minimum height, and SPEECH_BUBBLE_SMALL, which has a fixed height and
        // a minimum of 0.7 times the width.
        val rowType = chooser.pickFrom(bubblesFor(words))
        attributes.alignment = alignment()
        // Sets the line spacing on the shared attributes object, so it stays in place for later
        // uses of that object.
        attributes.lineSpacing = 0.9f
        // minHeight is given in layout units here. With SPEECH_BUBBLE_SMALL at a width of 300 it
        // is 0.7 × 300 = 210, and with SPEECH_BUBBLE_SMALL2 it is 0.
        return TextBlock(
                words,
                width,
                attributes,
                imageSource = rowType.image,
                imageInsets = MultiRect.obtainCopy(rowType.relativeInsets).also { it.scale(width) },
                imageBounds = rowType.capInsets,
                -1,
                minHeight = rowType.minimumHeightRatio * width,
                fitHeight = rowType.sizeToFitContent,
                fontScale = 1.0f,
                replaceNonASCIIChars = true
        ).apply {
            flipped = isFlipped()
        }
    }
}
