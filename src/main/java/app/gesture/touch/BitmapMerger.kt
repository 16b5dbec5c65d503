package app.gesture.touch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

/**
 * Merges a frame bitmap with its mask: the result is the frame, kept only where the mask (scaled
 * to the frame's size) is opaque.
 */
object BitmapMerger {

    @JvmStatic
    fun merge(frame: Bitmap, mask: Bitmap): Bitmap {
        // Canvas needs a mutable bitmap, so the mask is drawn into a mutable ARGB_8888 copy. The
        // frame itself stays untouched, and the copy has an alpha channel for the mask to cut.
        val result = frame.copy(Bitmap.Config.ARGB_8888, true)
        // Bitmap filtering smooths the mask's edges when it is scaled.
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        // DST_IN keeps the frame's colour and multiplies its alpha by the mask's. An opaque mask
        // keeps the pixel, a clear one removes it, and half alpha halves it.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // A null source rect takes the whole mask, and the target rect stretches it to the frame.
        // For example, a 100x100 mask covers a 400x300 frame.
        Canvas(result).drawBitmap(mask, null, Rect(0, 0, result.width, result.height), paint)
        return result
    }
}
