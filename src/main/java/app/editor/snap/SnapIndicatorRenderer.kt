/*
 * Snaps sprite positions and rotations to guides and draws the guides that engaged. snapX, snapY
 * and snapRotation return the adjusted value and set private flags. drawGuides reads those flags,
 * and reset clears them. previewX, previewY and roundRotation compute results without touching the
 * flags. Guide positions are rebuilt on each call into buffers sized in init.
 */
package app.editor.snap

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import app.core.AppContext
import app.gesture.touch.GeometryUtils
import app.gesture.touch.TransformedVector
import app.util.pool.Transformation
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import kotlin.math.abs
import kotlin.math.min

/**
 * Each relative offset is a fraction of the area's shorter side, and a NaN or infinite value
 * disables that guide. Rotation points are in degrees and are copied, so the caller's array is
 * never modified.
 */
class SnapIndicatorRenderer(
    snapThresholdDp: Float,
    private val relativeX: Float,
    private val relativeY: Float,
    private val relativeRight: Float,
    private val relativeBottom: Float,
    private val centerXEnabled: Boolean,
    private val centerYEnabled: Boolean,
    rotationSnapPoints: FloatArray
) {
    private val density = AppContext.getResources().displayMetrics.density
    /**
     * Pixel snap distance; for example, 8 dp at density 2 gives 16 px.
     */
    private val snapThresholdPx = snapThresholdDp * density
    private val rotationSnapPoints: FloatArray

    // Snap points enabled flags
    private val hasY: Boolean
    private val hasX: Boolean
    private val hasZ: Boolean
    private val hasRotation: Boolean

    private val snapCountX: Int // Count of snap points
    private val snapCountY: Int

    private val hasRotationPoints: Boolean
    private val hasSnapX: Boolean
    private val hasSnapY: Boolean

    private val positionPaint: Paint
    private val rotationPaint: Paint
    private val boundsPaint: Paint

    private var snappedX = false
    private var snappedY = false
    private var rotationSnapped = false
    var offsetX = 0.0f
        private set
    var offsetY = 0.0f
        private set

    /**
     * One-slot out flag for GeometryUtils.snapToPoints, shared by snapX and snapY. Each method
     * reads it right after its own call.
     */
    private val snapFlags = booleanArrayOf(false)
    /**
     * The compute methods return these arrays themselves, so each call overwrites what an earlier
     * caller received.
     */
    private val snapXValues: FloatArray // Size: snapCountX
    private val snapYValues: FloatArray // Size: snapCountY

    init {
        val minRot = rotationSnapPoints.minOrNull() ?: 0.0f
        val maxRot = rotationSnapPoints.maxOrNull() ?: 360.0f

        // Sort rotation snap points; add the smallest point plus 360 unless the largest is already there
        this.rotationSnapPoints = if (minRot + 360.0f - maxRot < 0.1) {
            rotationSnapPoints.copyOf()
        } else {
            // Example: [0, 90, 180, 270] has a gap of 0 + 360 - 270 = 90, so 360 is appended,
            // which gives angles just below 360 a point above them. [0, 360] has a gap of 0 and
            // stays as it is. An empty array takes the defaults, has a gap of 0 and stays empty.
            rotationSnapPoints.copyOf(rotationSnapPoints.size + 1).apply {
                this[this.size - 1] = minRot + 360.0f
            }
        }
        this.rotationSnapPoints.sort()

        // Check which snap points are enabled
        this.hasY = !relativeY.isInfinite() && !relativeY.isNaN()
        this.hasX = !relativeX.isInfinite() && !relativeX.isNaN()
        this.hasZ = !relativeRight.isInfinite() && !relativeRight.isNaN()
        // hasRotation comes from relativeBottom and only enables the bottom position guide.
        this.hasRotation = !relativeBottom.isInfinite() && !relativeBottom.isNaN()

        // Example: with the center enabled and only relativeX finite, the count is 2.
        this.snapCountX = arrayOf(centerXEnabled, hasX, hasZ).count { it }
        this.snapCountY = arrayOf(centerYEnabled, hasY, hasRotation).count { it }

        this.hasRotationPoints = this.rotationSnapPoints.isNotEmpty()
        this.hasSnapX = snapCountX > 0
        this.hasSnapY = snapCountY > 0

        positionPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            color = SnapIndicatorColors.positionSnapColor
            strokeWidth = density
        }

        rotationPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            color = SnapIndicatorColors.rotationSnapColor
            strokeWidth = density
            strokeCap = Paint.Cap.ROUND
            pathEffect = DashPathEffect(floatArrayOf(3.0f * density, 3.0f * density), 0.0f)
        }

        boundsPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            style = Paint.Style.STROKE
            color = SnapIndicatorColors.boundingSnapColor
            strokeWidth = density
            strokeCap = Paint.Cap.ROUND
            pathEffect = DashPathEffect(floatArrayOf(3.0f * density, 3.0f * density), 0.0f)
        }

        snapXValues = FloatArray(snapCountX)
        snapYValues = FloatArray(snapCountY)
    }

    /**
     * Draws only what the last snap calls flagged. Everything is clipped to visibleArea by the
     * save/clipRect pair, which the final restore undoes.
     */
    fun drawGuides(
        canvas: Canvas,
        spriteVector: TransformedVector,
        spriteRect: MultiRect,
        spriteRectBounds: MultiRect,
        visibleArea: MultiRect
    ) {
        canvas.save()
        canvas.clipRect(visibleArea)

        var drawBoundsLine = false

        // Guide line X axis
        if (snappedX) {
            val centerX = visibleArea.centerX()
            val spriteCenterX = spriteRectBounds.centerX()
            val isTall = spriteRectBounds.height() - visibleArea.height() < 0.0f

            // Within 1 px of the area center, the line passes through the sprite center. Otherwise
            // it takes the left bounds edge when the sprite is left of center and isTall (bounds
            // shorter than the area), or right of center and not isTall. The opposite pairs take
            // the right edge, and both edge cases also draw the bounds box. Example: area 0..1000
            // and 800 high, bounds 100..300 and 200 high: isTall, 200 < 500, so the line is at x =
            // 100.
            val lineX = when {
                abs(spriteCenterX - centerX) <= 1 -> spriteCenterX
                (spriteCenterX < centerX) == isTall -> {
                    drawBoundsLine = true
                    spriteRectBounds.left
                }
                (spriteCenterX > centerX) != isTall -> 0.0f
                else -> {
                    drawBoundsLine = true
                    spriteRectBounds.right
                }
            }

            canvas.drawLine(lineX, visibleArea.top, lineX, visibleArea.bottom, positionPaint)
        }

        // Guide line Y axis
        if (snappedY) {
            val centerY = visibleArea.centerY()
            val spriteCenterY = spriteRectBounds.centerY()
            val isTall = spriteRectBounds.height() - visibleArea.height() < 0.0f

            // Same rule, using the top and bottom edges.
            val lineY = when {
                abs(spriteCenterY - centerY) <= 1 -> spriteCenterY
                (spriteCenterY < centerY) == isTall -> {
                    drawBoundsLine = true
                    spriteRectBounds.top
                }
                (spriteCenterY > centerY) != isTall -> 0.0f
                else -> {
                    drawBoundsLine = true
                    spriteRectBounds.bottom
                }
            }

            canvas.drawLine(visibleArea.left, lineY, visibleArea.right, lineY, positionPaint)
        }

        // Draw bounds rect
        if (drawBoundsLine) {
            canvas.save()
            // Rotating about the sprite's own center makes the dashed box follow the sprite rather
            // than its axis-aligned bounds.
            canvas.rotate(spriteVector.getDestinationRotation(), spriteRect.centerX(), spriteRect.centerY())
            canvas.drawRect(spriteRect, boundsPaint)
            canvas.restore()
        }

        // Draw rotation snap line
        if (rotationSnapped) {
            // A 20000-unit horizontal segment through the origin is rotated by the sprite rotation
            // and then moved to its destination point. This gives a line along the sprite's
            // rotated axis.
            val lineCoords = floatArrayOf(-10000f, 0.0f, 10000f, 0.0f)
            val transform = Transformation.obtain().apply {
                postRotate(spriteVector.getDestinationRotation())
                postTranslate(spriteVector.getDestinationX(), spriteVector.getDestinationY())
            }
            transform.mapPoints(lineCoords)
            // Recycled as soon as the points are mapped; lineCoords keeps the result.
            transform.recycle2()

            canvas.drawLine(
                lineCoords[0], lineCoords[1],
                lineCoords[2], lineCoords[3],
                rotationPaint
            )
        }

        canvas.restore()
    }

    /**
     * Values are sprite-center x positions. The left guide places the sprite's left edge relativeX
     * times the shorter side from area.left, and the right guide mirrors it. Example: area 1000 by
     * 600, both offsets 0.05, sprite 200 wide, center on: 130, 500, 870.
     */
    fun computeXPositions(area: MultiRect, spriteRect: MultiRect): FloatArray {
        val positions = snapXValues
        val edgeSize = min(area.width(), area.height())
        var idx = 0

        if (hasX) {
            positions[idx++] = area.left + relativeX * edgeSize + spriteRect.width() / 2.0f
        }
        if (centerXEnabled) {
            positions[idx++] = area.centerX()
        }
        if (hasZ) {
            positions[idx] = area.left + area.width() - edgeSize * relativeRight - spriteRect.width() / 2.0f
        }

        positions.sort()
        return positions
    }

    /**
     * Same scheme vertically, with relativeY at the top and relativeBottom at the bottom.
     */
    fun computeYPositions(area: MultiRect, spriteRect: MultiRect): FloatArray {
        val positions = snapYValues
        val edgeSize = min(area.width(), area.height())
        var idx = 0

        if (hasY) {
            positions[idx++] = area.top + relativeY * edgeSize + spriteRect.height() / 2.0f
        }
        if (centerYEnabled) {
            positions[idx++] = area.centerY()
        }
        if (hasRotation) {
            positions[idx] = area.top + area.height() - edgeSize * relativeBottom - spriteRect.height() / 2.0f
        }

        positions.sort()
        return positions
    }

    fun hasOffset(): Boolean {
        return offsetX != 0.0f || offsetY != 0.0f
    }

    /**
     * Negative angles get 360 added before the remainder, so -30 becomes 330, but -400 gives -40.
     * The threshold is GeometryUtils.angleForArc of the scale and pixel distance, capped at 20.
     * rotationSnapped is set only when sideEffects is true and the result matches a point exactly.
     * With no points, the input is returned unchanged and the flag is untouched.
     */
    fun snapRotation(rotation: Float, scale: Float, sideEffects: Boolean): Float {
        return if (hasRotationPoints) {
            val normalized = if (rotation < 0) rotation + 360.0f else rotation
            val rotated = normalized % 360.0f
            val threshold = min(GeometryUtils.angleForArc(scale, snapThresholdPx), 20.0f)
            GeometryUtils.snapToPoints(rotated, rotationSnapPoints, threshold, false, null).also { result ->
                rotationSnapped = sideEffects && rotationSnapPoints.any { it == result }
            }
        } else {
            rotation
        }
    }

    /**
     * Same normalization and threshold, but through snapToNearestPoint and without touching
     * rotationSnapped.
     */
    fun roundRotation(rotation: Float, scale: Float): Float {
        return if (hasRotationPoints) {
            val normalized = if (rotation < 0) rotation + 360.0f else rotation
            val rotated = normalized % 360.0f
            val threshold = min(GeometryUtils.angleForArc(scale, snapThresholdPx), 20.0f)
            GeometryUtils.snapToNearestPoint(rotated, rotationSnapPoints, threshold, false)
        } else {
            rotation
        }
    }

    /**
     * Rebuilds the X guides, snaps, then copies the out flag into snappedX for drawGuides. Without
     * X guides, snappedX keeps its old value.
     */
    fun snapX(xPos: Float, area: MultiRect, spriteRect: MultiRect): Float {
        return if (hasSnapX) {
            val snapped = GeometryUtils.snapToPoints(xPos, computeXPositions(area, spriteRect), snapThresholdPx, true, snapFlags)
            snappedX = snapFlags[0]
            snapped
        } else {
            xPos
        }
    }

    /**
     * Uses snapToNearestPoint and leaves snappedX and snapFlags unchanged.
     */
    fun previewX(xPos: Float, area: MultiRect, spriteRect: MultiRect): Float {
        return if (hasSnapX) {
            GeometryUtils.snapToNearestPoint(xPos, computeXPositions(area, spriteRect), snapThresholdPx, true)
        } else {
            xPos
        }
    }

    fun snapY(yPos: Float, area: MultiRect, spriteRect: MultiRect): Float {
        return if (hasSnapY) {
            val snapped = GeometryUtils.snapToPoints(yPos, computeYPositions(area, spriteRect), snapThresholdPx, true, snapFlags)
            snappedY = snapFlags[0]
            snapped
        } else {
            yPos
        }
    }

    fun previewY(yPos: Float, area: MultiRect, spriteRect: MultiRect): Float {
        return if (hasSnapY) {
            GeometryUtils.snapToNearestPoint(yPos, computeYPositions(area, spriteRect), snapThresholdPx, true)
        } else {
            yPos
        }
    }

    /**
     * After this, drawGuides draws nothing until a snap call sets a flag again.
     */
    fun reset() {
        snappedX = false
        snappedY = false
        rotationSnapped = false
        offsetX = 0.0f
        offsetY = 0.0f
    }
}
