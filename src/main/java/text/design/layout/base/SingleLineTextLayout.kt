/*
 * Lays out the first chunk of a TextLine as one text element spanning the text frame's width, with
 * its height set by the font's measured aspect ratio plus the top and bottom insets.
 */
package text.design.layout.base

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.obvilix.model.ObviLixElement
import text.design.attributes.ObviLixAttributes
import photo.editor.sdk.core.backend.obvilix.text.FontMeasurer
import photo.editor.sdk.core.backend.obvilix.text.TextLine

open class SingleLineTextLayout(words: TextLine, width: Float, attributes: ObviLixAttributes) :
        TextLayoutBase(words, width, attributes) {

    var textInsets = MultiRect.obtainPermanentCoords(0f, 0f, 0f, 0f)

    override fun buildElements(): MutableList<ObviLixElement> {
        val text = words.splitIntoChunks(1).firstOrNull() ?: ""

        if (text.isEmpty()) {
            return mutableListOf()
        }

        val fontMeasurer = FontMeasurer(attributes.font)
        val rect = fontMeasurer.measure(text, 1000f)
        // Scales the measure taken at size 1000 so its width equals the frame width; e.g. a
        // 2000x500 measure in a 400-wide frame becomes 400x100.
        rect.scale(textFrame.width() / rect.width())

        // Writes the layout height as a side effect, so bounds and textFrame grow to fit the text.
        size.height = rect.height() + textInsets.top + textInsets.bottom

        return mutableListOf(
                ObviLixElement(text,
                        MultiRect.obtainCopy(textFrame).also {
                            it.setHeight(size.height)
                            // Shifts the frame down by the top inset, leaving the bottom inset
                            // below it.
                            it.offset(0f, textInsets.top)
                        },
                        attributes.font,
                        fixOffset = true
                )
        )
    }
}
