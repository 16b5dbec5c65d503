package app.tool.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.gesture.touch.GeometryUtils
import app.gesture.touch.TouchTracker
import app.gesture.touch.clampFloat
import app.layer.base.Overlay
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Pipette overlay — renders the sampled bitmap in a circle
 * plus a marker at the sampled position.
 */
class ColorPipetteOverlay(stateHandler: StateHandler) : Overlay(stateHandler) {

    private val pipetteState = stateHandler.findState(ColorPipetteState::class.java) as ColorPipetteState
    private val region: MultiRect = MultiRect.permanent()

    private val bitmapPaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
    private val maskPaint: Paint = Paint().apply {
        // SRC_IN keeps the sampled bitmap only where the white circle was drawn inside the layer,
        // which clips it to a circle.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isAntiAlias = true
        isFilterBitmap = false
    }
    private val circlePaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        // This colour is replaced by the sampled colour in onDraw before each draw.
        color = 0x66_FFFFFF
        isAntiAlias = true
        isFilterBitmap = true
    }
    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        // Stroke widths scale with density, so lines keep the same physical thickness on every
        // screen.
        strokeWidth = density * 2.0f
        isAntiAlias = true
        isFilterBitmap = true
    }
    private val ringPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = density * 1.0f
        isAntiAlias = true
        isFilterBitmap = true
    }

    // Tap tracking state
    private var lastTouchTime: Long = 0L
    private var touchOffsetX: Float = 0f
    private var touchOffsetY: Float = 0f

    // Color brightness toggle
    private var darkState: Boolean = false

    /** The overlay never captures interactive touch. */
    override fun onTouchFilter(event: TouchTracker): Boolean = false

    companion object {
        private const val TAP_TIMEOUT_MS = 150
        private const val TAP_MOVE_THRESHOLD = 20f
        private const val MAGNIFIER_RADIUS = 45f
        private const val COLOR_CIRCLE_RADIUS = 53f
        private const val MARKER_INNER = 2f
        private const val MARKER_OUTER = 3f
    }

    override fun onTouchEvent(event: TouchTracker) {
        val snap = event.parent.obtainTransformDifference()
        val region = getRegion()

        when {
            // A tap counts only when it comes within 150 ms of the last touch start and moves less
            // than 20 dp, so drags are never taken for taps.
            event.isTapConfirmed
                && TAP_TIMEOUT_MS > System.currentTimeMillis() - lastTouchTime
                && TAP_MOVE_THRESHOLD * density > GeometryUtils.distance(0f, 0f, snap.xDiff, snap.yDiff) -> {
                // Short tap → jump to clamped position
                val pos = event.parent.getPointPosition(0)
                // The snapshot offset is removed and the result is clamped, so a tap never places
                // the pipette outside the image region.
                val x = clampFloat(pos[0] - snap.xDiff, region.left, region.right)
                val y = clampFloat(pos[1] - snap.yDiff, region.top, region.bottom)
                pipetteState.Y(x, y)
            }
            event.isDirty -> {
                // A new gesture stores the pipette's current position as the base that later drag
                // deltas are added to.
                lastTouchTime = System.currentTimeMillis()
                touchOffsetX = pipetteState.B
                touchOffsetY = pipetteState.C
            }
            else -> {
                var nx = touchOffsetX + snap.xDiff
                var ny = touchOffsetY + snap.yDiff

                if (region.left > nx) {
                    // When clamped, the base offset moves by the overshoot. Reversing the drag
                    // then moves the pipette away from the edge at once, with no dead zone.
                    // Example: left 0, nx −10 moves the base by +10.
                    touchOffsetX = region.left - nx + touchOffsetX
                    nx = region.left
                }
                if (region.right < nx) {
                    touchOffsetX = region.right - nx + touchOffsetX
                    nx = region.right
                }
                if (region.top > ny) {
                    touchOffsetY = region.top - ny + touchOffsetY
                    ny = region.top
                }
                if (region.bottom < ny) {
                    touchOffsetY = region.bottom - ny + touchOffsetY
                    ny = region.bottom
                }

                // Low-pass filter
                val smoothX = pipetteState.B * 0.5f + nx * 0.5f
                val smoothY = pipetteState.C * 0.5f + ny * 0.5f
                pipetteState.Y(smoothX, smoothY)
            }
        }

        // The flag is set after every branch, so any touch marks the pipette as moved.
        pipetteState.A.set(true)
        // Both snapshots go back to their pools here; they must not be used after this point.
        snap.recycle2()
        event.parent.recycle2()
        invalidateOverlay()
    }

    override fun onDraw(canvas: Canvas) {
        if (pipetteState.T()) {
            val half = MAGNIFIER_RADIUS * density
            val magRect = MultiRect.obtain(-half, -half, half, half)
            // This moves the rect so it is centred on the pipette position, keeping its half-size
            // of 45 dp.
            magRect.n0(pipetteState.B, pipetteState.C)

            // Current color circle
            canvas.drawCircle(
                magRect.centerX(), magRect.centerY(),
                COLOR_CIRCLE_RADIUS * density, fillPaint.apply {
                    color = pipetteState.E
                },
            )

            // Sampled source bitmap (circle-masked)
            canvas.saveLayer(magRect, bitmapPaint, Canvas.ALL_SAVE_FLAG)
            canvas.drawCircle(
                magRect.centerX(), magRect.centerY(),
                MAGNIFIER_RADIUS * density, circlePaint.apply { color = 0xFFFFFFFF.toInt() },
            )
            // The lock guards the sampled bitmap, which another thread may replace while it is
            // being drawn.
            pipetteState.H.lock()
            pipetteState.I?.let { canvas.drawBitmap(it, null, magRect, maskPaint) }
            pipetteState.H.unlock()
            canvas.restore()

            // Inner stroke
            canvas.drawCircle(
                magRect.centerX(), magRect.centerY(),
                MAGNIFIER_RADIUS * density, ringPaint.apply {
                    color = if (isDark) 0x29_000000 else 0x29_FFFFFF
                },
            )

            // Outer stroke
            canvas.drawCircle(
                magRect.centerX(), magRect.centerY(),
                COLOR_CIRCLE_RADIUS * density, ringPaint.apply {
                    // This gives the same colour as the inner ring, since the two conditions are
                    // the same test swapped.
                    color = if (!isDark) 0x29_FFFFFF else 0x29_000000
                },
            )

            // Crosshair marker
            val inner = MARKER_INNER * density
            val outer = inner + MARKER_OUTER * density
            canvas.drawLine(magRect.centerX(), magRect.centerY() - inner, magRect.centerX(), magRect.centerY() - outer, crosshairPaint)
            canvas.drawLine(magRect.centerX(), magRect.centerY() + inner, magRect.centerX(), magRect.centerY() + outer, crosshairPaint)
            canvas.drawLine(magRect.centerX() - inner, magRect.centerY(), magRect.centerX() - outer, magRect.centerY(), crosshairPaint)
            canvas.drawLine(magRect.centerX() + inner, magRect.centerY(), magRect.centerX() + outer, magRect.centerY(), crosshairPaint)

            // Returns the pooled rect; it is obtained once per draw, so it must be released here.
            magRect.a()
        }
    }

    override fun onBoundsChanged(rect: Rect) {
        // The pipette is centred only when no position is set yet, so a position the user chose
        // survives bounds changes.
        if (!pipetteState.X()) {
            pipetteState.Y(rect.exactCenterX(), rect.exactCenterY())
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        val region = getRegion()
        // After a refresh the image region can shrink, so an existing position is clamped back
        // inside it.
        if (pipetteState.X()) {
            pipetteState.Y(
                clampFloat(pipetteState.B, region.left, region.right),
                clampFloat(pipetteState.C, region.top, region.bottom),
            )
        }
    }

    val crosshairPaint: Paint
        get() {
            strokePaint.color = if (isDark) 0x66_000000 else 0x66_FFFFFF
            return strokePaint
        }

    /** Computes the region the pipette may move in, with pixel-aligned edges. */
    fun getRegion(): MultiRect {
        val result = region
        editorShowState.calculateImageRegion(layerBounds, result)
        // Inset bottom and right by one pixel
        result.m0(result.bottom - 1)
        result.t0(result.right - 1)
        result.left = Math.round(result.left).toFloat()
        result.top = Math.round(result.top).toFloat()
        result.right = Math.round(result.right).toFloat()
        result.bottom = Math.round(result.bottom).toFloat()
        return result
    }

    val isDark: Boolean
        get() {
            // Rec. 709 luma weights. Example: pure white gives 255, so lum is 1.0.
            val r = Color.red(pipetteState.D) * 0.2126f
            val g = Color.green(pipetteState.D) * 0.7152f
            val b = Color.blue(pipetteState.D) * 0.0722f
            val lum = Math.rint((r + g + b).toDouble()).toFloat() / 255.0f

            // Hysteresis
            if (!darkState && lum > 0.7) darkState = true
            else if (darkState && lum < 0.3) darkState = false

            return darkState
        }

    override val isInteractive: Boolean get() = false
}
