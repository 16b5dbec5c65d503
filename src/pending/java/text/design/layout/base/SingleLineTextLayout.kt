package text.design.layout.base

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.obvilix.model.ObviLixElement
import text.design.attributes.ObviLixAttributes
import text.font.FontMeasurer
import text.font.TextLine

/**
 * Lays out the first part of words on one line, scaled to fill textFrame's width.
 */
internal open class SingleLineTextLayout(words: TextLine, width: Float, attributes: ObviLixAttributes) :
        TextLayoutBase(words, width, attributes) {

    var textInsets = MultiRect.permanent(0f, 0f, 0f, 0f)

    override fun buildElements(): MutableList<ObviLixElement> {
        // With no words or an empty first part, the layout has no elements and its height stays
        // unchanged.
        val text = words.getParts(1).firstOrNull() ?: ""

        if (text.isEmpty()) {
            return mutableListOf()
        }

        val fontMeasurer = FontMeasurer(attributes.font)
        val rect = fontMeasurer.measure(text, 1000f)
        // Scales the measured rect by frame width / measured width, so the text fills the width
        // and its height scales the same way.
        rect.j0(textFrame.width() / rect.width())

        // Insets add to the height; the element frame is then moved down by the top inset.
        size.height = rect.height() + textInsets.top + textInsets.bottom

        return mutableListOf(
                ObviLixElement(text,
                        MultiRect.obtain(textFrame).also {
                            it.height = size.height
                            it.offset(0f, textInsets.top)
                        },
                        attributes.font,
                        fixOffset = true
                )
        )
    }
}
