/*
 * Draws a straight line that can be stretched and turned between two points, with a touch zone
 * around it. layoutBetween sets position, width and rotation from the two endpoints. onDraw draws
 * along the local x axis in lineColor, and distanceTo maps a touch into that same local frame to
 * judge how close it is to the line.
 */
package editor.overlay.handles

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import app.core.AppContext
import app.core.ColorIds
import app.gesture.touch.GeometryUtils
import app.gesture.touch.TransformedVector

/**
 * Renders a simple line, that is defined with a height as anchor to size and position.
 */
class EdgeHandle(
        initialColor: Int = ResourcesCompat.getColor(AppContext.getResources(),
                ColorIds.imgly_sprite_handle_line_color, AppContext.getContext().theme),
        initialHeight: Float = 2f
        ) : TouchableHandle() {

    var lineColor: Int = initialColor

    init {
        anchorOffest.apply {
            set(0, 0f)
            set(1, 0f)
        }

        // The box height and the stroke width are both initialHeight scaled by density, e.g. 2 dp
        // at density 3 gives 6 px.
        height = initialHeight * density
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = initialHeight * density
    }

    override fun distanceTo(vector: TransformedVector): Float {
        val temp = TransformedVector.acquire()
        temp.setTransformation(transformMatrix)
        temp.setDestinationPosition(vector.getSourceX(), vector.getSourceY())
        // Lines shorter than 20 dp get 20 dp minus their width added on each end, and longer ones
        // get none; e.g. width 30 px at density 2 gives 10 px per side, so x from -10 to 40
        // counts.
        val grabSize = 20 * density - super.getWidth()
        val maxWidth = Math.max(0f, grabSize)

        val minEx = -maxWidth
        val maxEx = super.getWidth() + maxWidth

        val distance = if (temp.getSourceX() in minEx..maxEx) {
            // If the point is on the right region its y distance to the center of the element will be checked.

            val clampAxis = getHeight() / 2f
            // Zero inside the band 0..height, otherwise the gap to the nearer edge; with height 4,
            // y = 10 gives 8 - 2 = 6.
            Math.max(Math.abs(clampAxis - temp.getSourceY()) - clampAxis, 0f)
        }
        else {
            // If the point is horizontally outside this element its distance will be set to infinity
            Float.MAX_VALUE
        }

        TransformedVector.release(temp)
        return distance
    }

    /**
     * Aligns this element between two points.
     */
    fun layoutBetween(leftX: Float, leftY: Float, rightX: Float, rightY: Float, alignment: Alignment) {
        setX(leftX)

        val alignedY = when (alignment) {
            EdgeHandle.Alignment.TOP -> 0f
            EdgeHandle.Alignment.CENTER -> getHeight() / 2f
            EdgeHandle.Alignment.BOTTOM -> getHeight()
        }

        setY(leftY + alignedY)

        anchorOffest.apply {
            val align = when (alignment) {
                EdgeHandle.Alignment.TOP -> 0f
                EdgeHandle.Alignment.CENTER -> 0.5f
                EdgeHandle.Alignment.BOTTOM -> 1f
            }
            set(1, align)
        }

        this.width = GeometryUtils.distance(leftX, leftY, rightX, rightY)
        // atan2 of left minus right, plus 180 degrees, is the direction from left to right: (0,0)
        // to (0,10) gives -90 + 180 = 90.
        rotation = Math.atan2((leftY - rightY).toDouble(), (leftX - rightX).toDouble())
                .let { Math.toDegrees(it).toFloat() } + 180f
    }

    override val color: Int = initialColor

    override fun getWidth(): Float {
        return super.getWidth()
    }

    /**
     * lineColor is reapplied on every draw, so a change to it shows on the next frame.
     */
    override fun onDraw(canvas: Canvas) {
        paint.color = lineColor
        canvas.drawLine(0f, 0f, super.getWidth(), 0f, paint)
    }

    override fun setWidth(newWidth: Float) {
        width = newWidth
    }

    enum class Alignment {
        TOP, CENTER, BOTTOM
    }

}
