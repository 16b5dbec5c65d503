/*
 * Base for text layouts: a subclass builds a list of elements, each with text, frame and font, and
 * draw paints each element's text into its frame with a paint sized 1000. The list is built on the
 * first read of elements. Bounds run from the origin to size, and textFrame starts as a copy of
 * bounds that subclasses may narrow.
 */
package text.design.layout.base

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import app.util.drawText
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.obvilix.model.SizeValue
import app.obvilix.model.ObviLixElement
import text.design.attributes.ObviLixAttributes
import photo.editor.sdk.core.backend.obvilix.text.FontMeasurer
import photo.editor.sdk.core.backend.obvilix.text.TextLine

abstract class TextLayoutBase(
        val words: TextLine,
        val width: Float,
        var attributes: ObviLixAttributes
) {
    var margin = 0.0f

    var size = SizeValue(width, 0.0f)

    open val bounds: MultiRect get() =
        MultiRect.obtainFromCoords(0.0f, 0.0f, size.width, size.height)

    open val textFrame: MultiRect get() = MultiRect.obtainCopy(bounds)

    var elements: List<ObviLixElement> = listOf()
        get() {
            // Rebuilds whenever the cached list is empty, so a layout whose build yields no
            // elements builds again on every read.
            if (field.isEmpty()) {
                field = buildElements()
            }
            return field
        }

    abstract fun buildElements(): List<ObviLixElement>

    /**
     * Needed after a change that affects layout, because a non-empty cached list is otherwise kept
     * as is.
     */
    fun refreshElements() {
        elements = buildElements()
    }

    open fun drawBelow(canvas: Canvas) { }

    open fun draw(canvas: Canvas) {

        for (element in elements) {
            canvas.save()

            val text = element.text
            val fontMeasurer = FontMeasurer(element.font)
            val textPaint = TextPaint().apply {
                typeface = fontMeasurer.typeface
                isAntiAlias = true
                isFilterBitmap = true
                textAlign = Paint.Align.LEFT
                // The second assignment wins, so text is aligned by the attributes, with LEFT only
                // as the starting value.
                textAlign = attributes.alignment
                textSize = 1000f
                color = attributes.textColor
            }

            canvas.drawText(text, textPaint, getElementFrame(element, 1000.0f), element.fixOffset)

            canvas.restore()
        }
    }

    /**
     * Returns a copy, so draw code may change the frame without touching the element's stored
     * frame.
     */
    open fun getElementFrame(element: ObviLixElement, fontSize: Float): MultiRect {
        val frame = MultiRect.obtainCopy(element.frame)

        return frame
    }

    open fun drawAbove(canvas: Canvas) { }
}
