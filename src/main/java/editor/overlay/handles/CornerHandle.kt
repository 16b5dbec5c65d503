package editor.overlay.handles

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.core.content.res.ResourcesCompat
import app.core.AppContext
import app.core.ColorIds
import app.gesture.touch.GeometryUtils
import app.gesture.touch.TransformedVector

/**
 * This class is a UI Handle that acts as corner part of a [EdgeGroup].
 * This class will render itself as a path. Based on the current [Corner] it will
 * rotate the path so this element can be use for top_left, top_right ...
 */
class CornerHandle(val corner: CornerHandle.Corner) : TouchableHandle() {

    /**
     * Enum to define wich corner this is.
     */
    enum class Corner {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    companion object {
        /*
         * DP dimension independent scale unit.
         *
         */
        @JvmField var SIZE_IN_DP = 14f
        @JvmField var HANDLE_SIZE_IN_DP = 14f
        @JvmField var handleColor = ResourcesCompat.getColor(AppContext.getResources(),
                ColorIds.imgly_sprite_handle_thumb_color, AppContext.getContext().theme)
    }

    val path = Path()

    init {
        inverseHit = true

        paint.color = handleColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density * 2f
        // The path is an L shape drawn for the top-left corner. The other corners get it through
        // the rotation added in getRotation.
        path.moveTo(0f, getHeight())
        path.lineTo(0f, 0f)
        path.lineTo(getWidth(), 0f)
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
     * The size is fixed at 14dp, so width and height fields are ignored, and the setters throw.
     */
    override fun getHeight(): Float = 14f * density

    override val color: Int
        get() = paint.color

    override fun getRotation(): Float {
        val superRotation = rotation
        // Adds a quarter-turn per corner, clockwise from top-left, on top of any base rotation.
        val rot = when (corner) {
            CornerHandle.Corner.TOP_LEFT -> 0
            CornerHandle.Corner.BOTTOM_RIGHT -> 180
            CornerHandle.Corner.TOP_RIGHT -> 90
            CornerHandle.Corner.BOTTOM_LEFT -> 270
        }
        return superRotation + rot
    }

    override fun getWidth(): Float = 14f * density

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setHeight(newHeight: Float) {
        // Size is fixed by getWidth and getHeight, so changes are refused.
        throw RuntimeException("Set height is not supported, change EdgeUIElement.EDGE_HEIGHT_IN_DP instead.")
    }

    override fun setWidth(newWidth: Float) {
        throw RuntimeException("Set width is not supported, change EdgeUIElement.EDGE_WIDTH_IN_DP instead.")
    }
}
