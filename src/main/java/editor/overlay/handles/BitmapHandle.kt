/*
 * Shows a bitmap loaded from a resource as a touchable handle whose size is the bitmap's pixel
 * size. The Anchor chosen at construction sets anchorRatio, which the base class uses to offset
 * drawing and the touch transform around the handle's position. Touch distance is measured in the
 * handle's local frame, from its origin.
 */
package editor.overlay.handles

import android.graphics.Canvas
import android.graphics.Color
import app.core.AppContext
import app.gesture.touch.BitmapUtils
import app.gesture.touch.GeometryUtils
import app.gesture.touch.TransformedVector
import ly.img.android.pesdk.backend.model.chunk.MultiRect

class BitmapHandle(
        val anchor: BitmapHandle.Anchor,

        /**
         * The resource from where to load the bitmap content.
         */
        bitmapRes: Int

) : TouchableHandle()
{
    /**
     * This bitmap will be used for display.
     */
    val bitmap = BitmapUtils.loadResourceBitmap(AppContext.getResources(), bitmapRes)

    /**
     * Defines where the touch-point should be. If would be centered, bottom center ...
     */
    enum class Anchor {
        CENTER,
        BOTTOM
    }

    /**
     * BOTTOM puts the touch point at the bottom center, so the bitmap sits above its position,
     * centered horizontally.
     */
    init {
        when (anchor) {
            BitmapHandle.Anchor.CENTER -> {
                anchorRatio[0] = 0.5f; anchorRatio[1] = 0.5f
            }

            BitmapHandle.Anchor.BOTTOM -> {
                anchorRatio[0] = 0.5f; anchorRatio[1] = 1f
            }
        }
        width = bitmap.width.toFloat()
        height = bitmap.height.toFloat()
        // Without this, hitDistance returns Float.MAX_VALUE and the handle can never be touched.
        inverseHit = true
    }

    override fun distanceTo(vector: TransformedVector): Float {
        val temp = TransformedVector.acquire()
        temp.setTransformation(transformMatrix)
        temp.setDestinationPosition(vector.getSourceX(), vector.getSourceY())
        val distance = GeometryUtils
                .distance(0f, 0f, temp.getSourceX(), temp.getSourceY())
        TransformedVector.release(temp)
        return distance
    }

    /**
     * The pooled rect is recycled after drawing, and the bitmap is drawn at its own pixel size in
     * local coordinates.
     */
    override fun onDraw(canvas: Canvas) {
        val rect = MultiRect.obtainFromInts(0, 0, bitmap.width, bitmap.height)

        canvas.drawBitmap(bitmap, null, rect, paint)
        rect.recycle2()
    }

    override val color: Int
        get() = Color.WHITE
}
