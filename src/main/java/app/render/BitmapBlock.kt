/*
 * Draws a tinted image either under or over a single line of text, and uses the image insets as
 * the text insets. When the block is neither selected nor always visible, drawBelow paints the
 * image under the text and may pick a contrasting text colour. Otherwise drawAbove paints the
 * image over the text with SRC_OUT. The active state also lifts each element frame by the top
 * inset.
 */
package app.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.util.drawImage
import app.util.tintColor
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import intent.ScaleMode
import app.obvilix.model.ObviLixElement
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.SingleLineTextLayout

@Suppress("unused")
open class BitmapBlock(
    words: TextLine,
    fontSize: Float,
    attributes: ObviLixAttributes,
    val imageSource: ImageSource?,
    imageInsets: MultiRect,
    val imageBounds: Rect?,
    var tintColor: Int,
) : SingleLineTextLayout(
    words,
    fontSize,
    attributes
) {
    init {
        // The image insets become the text insets, so textFrame and getElementFrame place text
        // inside the image's padding.
        textInsets.setFrom(imageInsets)
    }

    var selected: Boolean = true
    var alwaysVisible: Boolean = false
    var autoContrast: Boolean = true

    /**
     * drawAbove and drawBelow use this to draw the image in exactly one of the two passes.
     */
    private val isActive: Boolean
        get() = selected || alwaysVisible

    override fun drawAbove(canvas: Canvas) {
        // isActive already includes alwaysVisible, so this returns whenever the block is neither
        // selected nor always visible.
        if (!isActive && !alwaysVisible) return
        imageSource ?: return
        val rect: MultiRect = bounds
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.tintColor = tintColor
        // SRC_OUT keeps the image only where the canvas is still transparent, so pixels drawn
        // earlier cut holes in it.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        canvas.drawImage(
            imageSource = imageSource,
            rect = rect,
            paint = paint,
            mode = ScaleMode.FIT,
            clipRect = imageBounds,
        )
    }

    /**
     * This is a copy of bounds shrunk by all four insets; bounds 0,0,100,50 with insets of 10 give
     * 10,10,90,40.
     */
    override val textFrame: MultiRect get() {
        return MultiRect.obtainCopy(bounds).apply {
            top = this.top + textInsets.top
            left = this.left + textInsets.left
            right = this.right - textInsets.right
            bottom = this.bottom - textInsets.bottom
        }
    }

    override fun getElementFrame(e: ObviLixElement, fontSize: Float): MultiRect =
        MultiRect.obtainCopy(super.getElementFrame(e, fontSize)).apply {
            if (isActive)
                offset(0f, -textInsets.top)
        }

    override fun drawBelow(canvas: Canvas) {
        // Text turns black only for a pure white tint: 0xFFFFFFFF sums to 765, while 0xFFFEFFFF
        // sums to 764 and gives white. This runs before the early returns, so it changes
        // attributes even without an image.
        if (autoContrast && !isActive) {
            val r = Color.red(tintColor)
            val g = Color.green(tintColor)
            val b = Color.blue(tintColor)
            val sum = r + g + b
            if (sum == 255 * 3)
                attributes.textColor = Color.BLACK
            else
                attributes.textColor = Color.WHITE
        }

        if (isActive || alwaysVisible) return
        imageSource ?: return
        val rect: MultiRect = bounds
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.tintColor = tintColor
        canvas.drawImage(
            imageSource = imageSource,
            rect = rect,
            paint = paint,
            mode = ScaleMode.FIT,
            clipRect = imageBounds,
        )
    }
}
