package app.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import intent.ScaleMode
import ly.img.android.pesdk.backend.decoder.ImageSource
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the image into rect, scaled by mode and centred; nothing is drawn outside rect. An image
 * that gives no bitmap draws nothing.
 */
fun Canvas.drawImage(image: ImageSource, rect: RectF, paint: Paint?, mode: ScaleMode) {
    val bitmap = image.bitmap ?: return
    val bw = bitmap.width.toFloat()
    val bh = bitmap.height.toFloat()
    if (bw <= 0f || bh <= 0f) return
    val scale = when (mode) {
        ScaleMode.FIT -> min(rect.width() / bw, rect.height() / bh)
        ScaleMode.CENTER -> max(rect.width() / bw, rect.height() / bh)
    }
    val w = bw * scale / 2f
    val h = bh * scale / 2f
    save()
    clipRect(rect)
    drawBitmap(bitmap, null, RectF(rect.centerX() - w, rect.centerY() - h, rect.centerX() + w, rect.centerY() + h), paint)
    restore()
}

/**
 * Draws text so that it fills frame: the text measured with paint is scaled to the frame's width
 * and height. With fixOffset the glyphs' own box is put at the frame's corner, else the line's
 * ascent is.
 */
fun Canvas.drawText(text: String, paint: TextPaint, frame: RectF, fixOffset: Boolean) {
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    if (text.isEmpty() || bounds.width() <= 0 || bounds.height() <= 0) return
    val advance = paint.measureText(text)
    val alignShift = when (paint.textAlign) {
        Paint.Align.CENTER -> advance / 2f
        Paint.Align.RIGHT -> advance
        else -> 0f
    }
    save()
    translate(frame.left, frame.top)
    scale(frame.width() / bounds.width(), frame.height() / bounds.height())
    val x = alignShift - if (fixOffset) bounds.left.toFloat() else 0f
    val y = if (fixOffset) -bounds.top.toFloat() else -paint.fontMetrics.ascent
    drawText(text, x, y, paint)
    restore()
}

/**
 * The colour images drawn with this paint take: every drawn pixel gets it, keeping the image's
 * alpha (times the colour's alpha).
 */
var Paint.tintColor: Int
    get() = color
    set(value) {
        color = value
        colorFilter = PorterDuffColorFilter(value, PorterDuff.Mode.SRC_IN)
    }
