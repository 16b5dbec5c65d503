package editor.overlay.handles

import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import app.core.AppContext
import app.gesture.touch.TransformedVector
import app.util.pool.Transformation
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Base for overlay elements drawn on a canvas under a translate-and-rotate transform built from
 * position, anchor and rotation. The position and bounding values come from an optional extra
 * matrix.
 */
abstract class TransformableElement {

    /**
     * Position of the element before the optional [matrix] is applied.
     */
    @JvmField val position = floatArrayOf(0f, 0f)

    /**
     * Offset in pixels around which the element is anchored, calculated from [anchorRatio].
     */
    val anchorOffset = floatArrayOf(0f, 0f)

    val transform = Transformation.obtainPermanent()

    val tempTransform = Transformation.obtainPermanent()


    /**
     * Temporal matrix used to do matrix calculations. Don't use this directly. Instead call getTransformMatrix()
     * which will return the final transformation matrix
     */
    val tempMatrix = Transformation.obtainPermanent()

    val inverseMatrix = Transformation.obtainPermanent()

    /**
     * Anchor of the element, where 0f is left (top) and 1f is right (bottom).
     */
    val anchorRatio = floatArrayOf(0f, 0f)

    /**
     * Offset of the bounding size around the anchor, calculated from [anchorRatio].
     */
    val boundingOffset = floatArrayOf(0f, 0f)

    @JvmField var width = 0f
    @JvmField var height = 0f

    var minHeight = 0f
    /**
     * Minimum width of the bounding rect.
     */
    var minBoundingWidth = 0f
    var minBoundingHeight = 0f

    val cachedPosition = floatArrayOf(0f, 0f)
    var dirty = true

    @JvmField var rotation = 0f

    open val x: Float
        get() = getPosition()[0]

    open val y: Float
        get() = getPosition()[1]

    open fun getHeight(): Float = Math.max(height, minHeight)

    open fun getWidth(): Float = Math.max(width, 0f)


    open val boundingRect: MultiRect
        get() {
            // The rect comes from a pool, and callers recycle it once done, as EdgeGroup.layout
            // does.
            val rect = MultiRect
                .obtainFromCoords(0f, 0f, boundingWidth, boundingHeight)
            transformMatrix.mapRect(rect)
            return rect
        }

    open val boundingWidth: Float
        get() {
            val width = getWidth()
            val matrix = matrix
            // The extra matrix scales the size with mapRadius, so only uniform scale is reflected.
            val calcWidth = if (matrix != null) matrix.mapRadius(width) else width
            return Math.max(calcWidth, minBoundingWidth)
        }

    open val boundingHeight: Float
        get() {
            val height = getHeight()
            val matrix = matrix
            val calcHeight = if (matrix != null) matrix.mapRadius(height) else height
            return Math.max(calcHeight, minBoundingHeight)
        }

    val density = AppContext.getResources().displayMetrics.density

    /**
     * The paint object that will be used to draw content onto the canvas.
     */
    val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    open val color: Int = paint.color

    open fun getRotation(): Float {
        return rotation
    }

    var visible = true

    open fun highlight(highlightColor: Int) {
        highlighted = true
        this.highlightColor = highlightColor
    }

    open fun unhighlight() {
        highlighted = false
    }

    var highlightColor = 0
    var highlighted = false

    open fun draw(canvas: Canvas) {
        if (visible) {
            canvas.save()
            val drawTransform = drawTransform
            canvas.concat(drawTransform)

            // Inverts the drawn colors only when the element's own color is too close in luminance
            // to the highlight color, a difference under 0.3 on the 0..1 scale. A color of 0 never
            // gets the filter.
            paint.colorFilter = if (highlighted
                && color != 0
                && Math.abs(ColorUtils.calculateLuminance(color) - ColorUtils.calculateLuminance(highlightColor)) < 0.3
            ) {
                INVERT_FILTER
            } else {
                null
            }

            onDraw(canvas)
            canvas.restore()
        }
    }

    abstract fun onDraw(canvas: Canvas)

    fun invalidate() {
        dirty = true
        onInvalidate()
    }

    /**
     * Returns the position mapped by the [matrix] (if any)
     */
    open fun getPosition(): FloatArray {
        // The mapped position is cached until invalidate() sets dirty. Code that writes position
        // directly without calling invalidate() leaves x and y stale.
        if (dirty) {
            dirty = false
            cachedPosition[0] = position[0]
            cachedPosition[1] = position[1]
            // Mapping happens in place on the cache, so the raw position stays unmapped.
            matrix?.mapPoints(cachedPosition)
        }
        return cachedPosition
    }

    val transformedUnit: TransformedVector
        get() {
            return TransformedVector.acquire().apply { setTransformation(drawTransform, 1.0, 1.0) }
        }

    /**
     * This will return the transformation used to draw this element, including translation and rotation.
     */
    val drawTransform: Transformation
        get() {
            transform.reset()
            // Translation uses the bounding size, not the raw size, for the anchor offset. So
            // minimum bounding sizes and the matrix shift where the element is drawn.
            transform.postTranslate(x - boundingAnchorOffset[0], y - boundingAnchorOffset[1])
            val rotation = getRotation()
            val matrix = matrix
            // Rotation is passed through the extra matrix so a rotated parent turns the drawing
            // too.
            val angle = if (matrix != null) matrix.mapAngle(rotation) else rotation
            // Rotates about the mapped position, so the anchor point stays fixed while the element
            // turns.
            transform.postRotate(angle, x, y)
            return transform
        }

    /**
     * This matrix will be applied to the position, the bounding size and the draw rotation of this element.
     */
    open var matrix: Transformation? = null
        set(m) {
            field = m
            appliedMatrix?.recycle2()
            // Keeps a separate copy, and the previous copy is recycled before it is replaced.
            appliedMatrix = m?.let { Transformation.obtain().apply { set(it) } }
            invalidate()
        }

    var appliedMatrix: Transformation? = null

    val transformMatrix: Transformation
        get() {
            val transformationMatrix = tempMatrix
            transformationMatrix.reset()
            // Unlike drawTransform, this uses the raw position and raw size with no extra matrix.
            // Hit testing happens in unmapped coordinates.
            transformationMatrix.postTranslate(position[0] - anchorOffest[0], position[1] - anchorOffest[1])
            transformationMatrix.postRotate(getRotation(), position[0], position[1])
            return transformationMatrix
        }

    val anchorOffest: FloatArray
        get() {
            // Writes into the shared anchorOffset array on every read, so values set directly on
            // that array are overwritten by the next read.
            anchorOffset[0] = getWidth() * anchorRatio[0]
            anchorOffset[1] = getHeight() * anchorRatio[1]
            return anchorOffset
        }

    val boundingAnchorOffset: FloatArray
        get() {
            // Example: a bounding width of 100 with anchorRatio 0.5 gives an offset of 50, which
            // centers the element on its position.
            boundingOffset[0] = boundingWidth * anchorRatio[0]
            boundingOffset[1] = boundingHeight * anchorRatio[1]
            return boundingOffset
        }

    open fun setWidth(newWidth: Float) {
        this.width = newWidth
    }

    open fun setHeight(newHeight: Float) {
        this.height = newHeight
    }

    open fun onInvalidate() {}

    open fun setPosition(newX: Float, newY: Float) {
        position[0] = newX
        // Invalidates after each axis, so the cached position is rebuilt from both coordinates on
        // the next read.
        invalidate()
        position[1] = newY
        invalidate()
    }

    open fun setX(newX: Float) {
        position[0] = newX
        invalidate()
    }

    open fun setY(newY: Float) {
        position[1] = newY
        invalidate()
    }

    companion object {
        @JvmField
        val INVERT_FILTER = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f)))
    }
}
