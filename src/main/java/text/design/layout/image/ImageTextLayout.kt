/*
 * Lays out one line of text beside one or two tinted images, all scaled to one height so that
 * together they fill the layout width. imageSize works out each image's share of the width,
 * textFrame trims the parent frame by that share on the image side or sides, and buildElements
 * adds image frames after the text element made by SingleLineTextLayout. draw then paints the text
 * and the images at those frames.
 */
package text.design.layout.image

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import app.util.drawImage
import app.util.drawText
import app.util.tintColor
import intent.ScaleMode
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.obvilix.model.SizeValue
import app.obvilix.model.ObviLixElement
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.SingleLineTextLayout
import photo.editor.sdk.core.backend.obvilix.text.FontMeasurer
import photo.editor.sdk.core.backend.obvilix.text.TextLine

internal open class ImageTextLayout(
        words: TextLine,
        width: Float,
        attributes: ObviLixAttributes,
        var leftImage: ImageSource? = null,
        var rightImage: ImageSource? = null,
        var imagePosition: ImagePosition = ImagePosition.left)
    : SingleLineTextLayout(words, width, attributes) {

    enum class ImagePosition {
        left,
        right
    }

    val imageSize: SizeValue get() {
        // The pixel size of leftImage stands for both images; with no text, that raw size is
        // returned as it is.
        val size = leftImage?.size ?: ImageSize.EMPTY

        val text = words.splitIntoChunks(1).firstOrNull()?.takeIf { it.isNotEmpty() }

        if (text != null) {

            val fontMeasurer = FontMeasurer(attributes.font)
            val measure = fontMeasurer.measure(text, 1000f)

            val imageCount = if (rightImage == null) { 1 } else { 2 }

            // Images and text are scaled to one common height that fills the layout width.
            val frame = bounds
            val mW = frame.width()
            val iW = size.width * imageCount.toFloat()
            val iH = size.height
            val aW = measure.width()
            val aH = measure.height()
            val iS = iW * aH
            val aS = aW * iH
            // space is the images' total width and tW the common height, so space/tW keeps the
            // images' aspect and (mW - space)/tW the text's; e.g. one 100x100 image, a 300x100
            // text measure and width 400 give space 100, height 100 and text width 300.
            val space = iS * mW / (aS + iS)
            val tW = iH * aH * mW / (aS + iS)
            val sizes = floatArrayOf(
                    space,
                    tW,
                    mW - space,
                    tW
            )

            // Dividing by imageCount gives each image an equal share of space.
            return SizeValue(sizes[0] / imageCount.toFloat(), sizes[1])
        }

        return SizeValue(size)
    }

    override val textFrame: MultiRect get() {

        val textFrame = MultiRect.obtainCopy(super.textFrame)

        val imageSize = imageSize

        // With one image only the side named by imagePosition is trimmed; with two, both sides
        // lose one image width.
        if (rightImage == null) {
            if (imagePosition == ImagePosition.left)
                textFrame.left += imageSize.width
            else
                textFrame.right -= imageSize.width
        } else {
            textFrame.let {
                it.left += imageSize.width
                it.right -= imageSize.width
            }
        }

        return textFrame
    }

    override fun buildElements(): MutableList<ObviLixElement> {
        // The parent builds the text element first, or nothing for empty text, so image elements
        // land at index 1 or at index 0.
        val elements = super.buildElements()

        val rect = MultiRect.obtain().also {
            it.top = bounds.top
            it.left = bounds.left
            it.right = it.left + imageSize.width
            it.bottom = it.top + imageSize.height
        }

        if (rightImage == null && imagePosition == ImagePosition.right) {
            rect.left += textFrame.width()
        }

        elements.add(ObviLixElement("stickerClock", rect, attributes.font))

        if (rightImage != null) {
            elements.firstOrNull()?.let { textElement ->

                val newRect = MultiRect.obtainCopy(rect).also {
                    val tW = textElement.frame.width()

                    // Moves the copy right by the text width minus its own width; draw later moves
                    // this frame to start at the text element's right edge.
                    it.offset(tW - it.width(), it.top)
                }

                elements.add(ObviLixElement("stickerClock", newRect, attributes.font))
            }
        }

        return elements
    }

    /**
     * Expects elements[0] to be the text and elements[1] the image. An empty text leaves only the
     * image element, which then comes first.
     */
    override fun draw(canvas: Canvas) {

        val fitMode = ScaleMode.FIT

        val textElement = elements[0]
        // hasText is true only when the list holds more elements than there are images.
        val hasText = elements.size > (if (rightImage == null) 1 else 2)
        val imageElement = elements[if (hasText) 1 else 0]

        canvas.save()
        val text = textElement.text
        val fontMeasurer = FontMeasurer(textElement.font)
        val textPaint = TextPaint().apply {
            typeface = fontMeasurer.typeface
            isAntiAlias = true
            isFilterBitmap = true
            textAlign = Paint.Align.LEFT
            textAlign = attributes.alignment
            textSize = 1000f
            color = attributes.textColor
        }
        // fixOffset is passed as true here, matching the flag SingleLineTextLayout sets on its
        // text element.
        if (hasText) canvas.drawText(
                text,
                textPaint,
                getElementFrame(textElement, 1000.0f),
                true)
        canvas.restore()

        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            tintColor = attributes.textColor
        }

        leftImage?.let { image ->
            val rect = MultiRect.obtainCopy(imageElement.frame)

            canvas.drawImage(image, rect, paint, fitMode)
            rect.recycle2()
        }

        // A third element exists only with text and a right image; its stored frame is moved to
        // start at the text's right edge, and that move stays in the element.
        if (elements.size > 2) {
            val secondImageFrame = elements[2].frame

            secondImageFrame.offsetTo(elements[0].frame.right, secondImageFrame.top)

            rightImage?.let { image ->
                val rect = MultiRect.obtainCopy(secondImageFrame)
                canvas.drawImage(image, rect, paint, fitMode)
                rect.recycle2()
            }
        }
    }
}
