/*
 * Lays out one word at a reference text size of 1000, then draws it scaled into its frame, with
 * optional mirroring. getElementFrame sets up the block's shared TextLayout and searches for a
 * wrap width whose shape matches the content area. It then scales the text and places its frame by
 * alignment. buildElements uses that frame to build the only element and size the block. draw
 * calls getElementFrame again before reading the layout, so the layout holds that element's text
 * and width.
 */
package app.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.obvilix.model.ObviLixElement
import photo.editor.sdk.core.backend.obvilix.text.FontMeasurer
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import text.design.attributes.ObviLixAttributes
import java.text.Normalizer
import kotlin.math.max
import kotlin.math.min

@Suppress("unused")
open class TextBlock(
    words: TextLine,
    fontSize: Float,
    attributes: ObviLixAttributes,
    imageSource: ImageSource?,
    imageInsets: MultiRect,
    imageBounds: Rect? = null,
    tintColor: Int,
    var alignFactor: Float = 0.0f,
    var fitHeight: Boolean = false,
    var fontScale: Float = 0.95f,
    var minHeight: Float = 0f,
    var verticalCenter: Boolean = false,
    val replaceNonASCIIChars: Boolean = false,
) : BitmapBlock(
    words = words,
    fontSize = fontSize,
    attributes = attributes,
    imageSource = imageSource,
    imageInsets = imageInsets,
    imageBounds = imageBounds,
    tintColor = tintColor,
) {


    override fun buildElements(): MutableList<ObviLixElement> {
        // Only the first entry of words is used, and the cast throws if it is not a String.
        val word = (words[0] as String).let {
            // Accents are dropped from their letters, other non-ASCII characters left out.
            if (replaceNonASCIIChars) Normalizer.normalize(it, Normalizer.Form.NFD).replace(Regex("[^\\p{ASCII}]"), "") else it
        }
        val frame = this@TextBlock.textFrame
        val element = ObviLixElement(word, frame, attributes.font)
        // The frame is recomputed through getElementFrame at the 1000 reference size, replacing
        // the textFrame it started from.
        element.frame.setFrom(getElementFrame(element, 1000f))

        // Height comes from the text when fitHeight is set or no usable height exists yet, and is
        // then raised to minHeight. Insets of 10 and 10 around a 40-high frame give 60.
        if (fitHeight || size.height <= 1) {
            size.height =
                textInsets.top + element.frame.height() + textInsets.bottom
        }
        size.height = max(size.height, minHeight)

        return arrayOf(element).toMutableList()
    }


    /** Draws the image mirrored left to right. */
    var flipped: Boolean = false

    override fun drawBelow(canvas: Canvas) = drawFlipped(canvas) { super.drawBelow(it) }

    override fun drawAbove(canvas: Canvas) = drawFlipped(canvas) { super.drawAbove(it) }

    private fun drawFlipped(canvas: Canvas, draw: (Canvas) -> Unit) {
        canvas.save()
        // Mirroring is around the bounds centre, so the flipped drawing stays in place; restore
        // keeps it from affecting later drawing.
        if (flipped) canvas.scale(-1f, 1f, bounds.centerX(), bounds.centerY())
        draw(canvas)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {


        for (e in elements) {

            // This also resets the shared layout's text and width for this element, which the
            // bounds read next depend on.
            val r = getElementFrame(e, 1000f) // fill content rect

            val l = this.textDrawer
            val tb = MultiRect.obtain()
            l.getBounds(tb)


            // The scale is uniform and fits the layout bounds into the frame in both directions: a
            // 200 by 100 frame and 400 by 100 bounds give min(0.5, 1) = 0.5.
            val sf = min(r.width() / tb.width(), r.height() / tb.height())

            canvas.save()
            canvas.translate(r.left, r.top)
            canvas.scale(sf, sf)
            // This translation comes after scaling, so the bounds offset is in layout units.
            canvas.translate(tb.left, tb.top)


            // x follows the paint alignment, so each line is anchored at the left edge, middle or
            // right edge of the layout width; any other alignment throws.
            var x = when (textDrawer.paint.textAlign) {
                Paint.Align.LEFT -> 0f
                Paint.Align.CENTER -> (textDrawer.width / 2).toFloat()
                Paint.Align.RIGHT -> textDrawer.width.toFloat()
                else -> throw RuntimeException("Paint has not Align align")
            }

            var y = 0f


            val lh = textDrawer.getLineHeight().toFloat()

            textDrawer.breakRanges.also {

                for ((bi, b) in it.withIndex()) {
                    // A start of -1 marks the end of the used ranges.
                    if (b[0] == -1)
                        break

                    // Skip a trailing whitespace or line break at the end of the range
                    var e = min(b[1], textDrawer.text.length)
                    if (e > 1 && textDrawer.text[e - 1] <= ' ')
                        e -= 1

                    if (bi == 0)
                        // The font metrics top is negative, so subtracting it moves the first
                        // baseline down far enough for the tallest glyphs to fit below zero.
                        y -= textDrawer.getFontMetrics().top
                    // A range left empty by trimming draws nothing, but y still advances one line.
                    if (e > b[0])
                        canvas.drawText(
                            textDrawer.text, b[0], e, x, y, textDrawer.paint
                        )
                    y += lh

                }
            }
            canvas.restore()
            tb.recycle2()
        }

    }


    /**
     * Each block has one layout, created on first use; every getElementFrame call overwrites its
     * text and width.
     */
    val textDrawer by lazy(TextDrawerFactory)

    /**
     * @return the calculated size of the text will fit into the container.
     */
    override fun getElementFrame(element: ObviLixElement, fontSize: Float): MultiRect {
        val container: MultiRect = bounds.let {
            MultiRect.obtainCopy(it)
        }


        // container keeps the full vertical extent and takes only horizontal insets.
        // contentContainer below takes all four insets and feeds the ratio and the scale.
        container.left = container.left + textInsets.left
        container.right = container.right - textInsets.right


        val contentContainer = MultiRect.obtainCopy(bounds).apply {
            top = this.top + textInsets.top
            left = this.left + textInsets.left
            right = this.right - textInsets.right
            bottom = this.bottom - textInsets.bottom
        }

        val layout = this@TextBlock.textDrawer
        val text = element.text

        val fontFamily: FontMeasurer = FontMeasurer(element.font)

        val paint = TextPaint().also {
            it.typeface = fontFamily.typeface
            it.isAntiAlias = true
            it.isFilterBitmap = true
            it.textAlign = Paint.Align.LEFT
            it.textAlign = attributes.alignment
            // Text is measured at 1000, the reference size callers pass; the final scale is
            // applied later. The left alignment above is replaced at once by the attribute's
            // alignment.
            it.textSize = 1000f
            it.color = attributes.textColor
        }

        layout.setText(
            text,
            true,
            paint
        )

        // The wrap width is searched only when there is a usable content height and the height is
        // not derived from the text.
        if (contentContainer.height() > 1 && !fitHeight) {
            // [Magic] Calculate best matching line width for text layout
            val containerRatio = contentContainer.width() / contentContainer.height()

            // Only wrapping layouts or text with inner spaces can change shape with width; a
            // single word keeps its full measured width.
            if (layout.wrapWords || layout.text.trim().contains(" ")) {
                var startWidth = layout.measureText(layout.text, 0, layout.text.length)
                var bestW = startWidth - 1
                // The range runs from 0 to twice one less than the one-line width: for a one-line
                // width of 1000, highW is 1998 and the first candidate is 999.
                var highW = bestW shl 1
                var lowW = 0
                // Binary search for the width whose width-to-height ratio matches the container
                while (true) {
                    if (lowW > highW) {
                        startWidth = bestW
                        break
                    }
                    val centerW = ((highW - lowW) shr 1) + lowW
                    layout.width = centerW
                    layout.layoutLines()
                    val centerRatio =
                        centerW / (layout.getLineHeight() * layout.lineCount)

                    // A candidate whose width-to-height ratio exceeds the container's is too wide,
                    // so the upper end drops; an equal ratio ends the search.
                    if (containerRatio < centerRatio) {
                        highW = centerW - 1
                        bestW = highW
                        continue
                    }
                    if (!(containerRatio > centerRatio)) {
                        startWidth = centerW - 1
                        break
                    }
                    lowW = centerW + 1
                    // Widths at or past the one-line width add no line breaks, so the search stops
                    // there.
                    if (lowW >= startWidth)
                        break
                }
                // The minus-one offsets kept in startWidth and bestW are undone before the final
                // layout.
                layout.width = startWidth + 1
                layout.layoutLines()
            } else {
                layout.width = layout.measureWidth().coerceAtMost(Int.MAX_VALUE)
            }
        }

        // Set x-y translation based on text size. Slightly scale down for padding.
        val tb = MultiRect.obtain()
        layout.getBounds(tb)
        // The scale fits the layout width into the content width, reduced by fontScale: content
        // width 500, bounds width 1000 and fontScale 0.95 give 0.475.
        val s = ((contentContainer.width() / tb.width()) * fontScale).also {
            contentContainer.recycle2()
        }
        // This holds the scaled width, the scaled height and the scale itself.
        floatArrayOf(tb.width() * s, tb.height() * s, s).also {
            tb.recycle2()
        }.let {

            // With fitHeight the block grows around the text, so the insets count in the height
            // being placed.
            val desireContentHeight =
                if (fitHeight) textInsets.top + it[1] + textInsets.bottom
                else it[1]

            if (verticalCenter)
                // Vertical positions here are computed from bounds.height(), not from bounds.top.
                container.top = (bounds.height() - desireContentHeight) / 2 + textInsets.top
            else {
                when (attributes.alignment) {
                    Paint.Align.LEFT -> {
                        // With left alignment, the text's bottom sits one top inset above the
                        // bottom edge.
                        container.top =
                            bounds.height() -
                                    desireContentHeight - textInsets.top
                    }
                    Paint.Align.RIGHT -> {
                        // With right alignment, the text starts at the top inset and sits flush
                        // with the right inner edge.
                        container.top =
                            textInsets.top
                        container.left =
                            (container.right - it[0])
                    }
                    Paint.Align.CENTER -> {
                        // The text is centred vertically and then shifted by alignFactor times its
                        // height: bounds height 200, height 100 and alignFactor 0.1 give a top of
                        // 60.
                        container.top =
                            (bounds.height() -
                                    desireContentHeight) / 2f + desireContentHeight * alignFactor
                        container.left = container.left + (container.width() - it[0]) / 2f
                    }
                    else -> throw RuntimeException("Unsupported alignment mode")
                }
            }

            // The returned frame takes the scaled text's width and height.
            container.right = container.left + it[0]
            container.setHeight(it[1])
        }
        // The frame comes from the MultiRect pool and passes to the caller.
        return container

    }
}
