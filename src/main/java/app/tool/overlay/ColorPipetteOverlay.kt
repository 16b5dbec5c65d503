/*
 * Shows a colour pipette: a loupe that magnifies the image patch under a movable point, ringed by
 * the colour chosen so far, with a crosshair at its centre. Touch events in attach move the point
 * inside getRegion's rect, either by a quick tap or by a smoothed drag, and the point lives in
 * ColorPipetteState, which drawUi reads. Sampling runs on a worker through readColor, which maps
 * the point into a decoded preview bitmap and writes the pixel and the loupe patch into the state
 * under resultLock. drawUi reads that patch under the same lock, and isDark picks dark or light
 * strokes from the sampled colour with hysteresis.
 */
package app.tool.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Matrix
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.gesture.touch.GeometryUtils
import app.gesture.touch.TouchTracker
import app.layer.base.Overlay
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Pipette overlay — renders the sampled bitmap in a circle
 * plus a marker at the sampled position.
 */
class ColorPipetteOverlay(stateHandler: StateHandler) : Overlay(stateHandler) {

    private val pipetteState = stateHandler.findState(ColorPipetteState::class.java)
    /**
     * Reused by getRegion on every call, so the rect it returns is overwritten by the next call.
     */
    private val region: MultiRect = MultiRect.obtainPermanent()
    private val loadState: LoadState by lazy { stateHandler.findState(LoadState::class.java) }
    /**
     * Runs readColor on a worker thread each time sample() executes it.
     */
    private val sampleTask = object : ThreadUtils.WorkerTask("ColorPipetteOverlay.sample") {
        override fun run() = readColor()
    }

    private val bitmapPaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
    /**
     * SRC_IN keeps the bitmap only where the layer already has pixels, so drawing it over the
     * white disc clips it to a circle.
     */
    private val maskPaint: Paint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isAntiAlias = true
        isFilterBitmap = false
    }
    private val circlePaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }
    /**
     * Its colour is replaced by the selected colour on each drawUi before it is used.
     */
    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = 0x66_FFFFFF
        isAntiAlias = true
        isFilterBitmap = true
    }
    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        // Stroke widths are multiplied by density so they scale with the screen.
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
    /**
     * The pipette position when a drag starts; attach shifts it when the point is pushed past the
     * region's edge.
     */
    private var touchOffsetX: Float = 0f
    private var touchOffsetY: Float = 0f

    // Color brightness toggle
    private var darkState: Boolean = false

    /** The overlay never captures interactive touch. */
    override fun isHandling(event: TouchTracker): Boolean = false

    companion object {
        /**
         * Radii and marker lengths are in dp and are multiplied by density when drawn; the tap
         * values bound the time since lastTouchTime and the finger's movement.
         */
        private const val TAP_TIMEOUT_MS = 150
        private const val TAP_MOVE_THRESHOLD = 20f
        private const val MAGNIFIER_RADIUS = 45f
        private const val COLOR_CIRCLE_RADIUS = 53f
        private const val MARKER_INNER = 2f
        private const val MARKER_OUTER = 3f
        /** The side, in image pixels, of the patch the loupe magnifies. */
        private const val LOUPE_PIXELS = 15
        /** How long the pipette rests before its colour is taken (ColorPipetteState's sampler). */
        private const val SETTLE_MS = 300
    }

    override fun attach(event: TouchTracker) {
        val snap = event.parent.getSnapshot()
        val region = getRegion()

        // The first branch needs a confirmed tap within TAP_TIMEOUT_MS of the recorded touch time
        // and under TAP_MOVE_THRESHOLD dp of movement; a dirty event records a new start; anything
        // else is a drag.
        when {
            event.isTapConfirmed
                && TAP_TIMEOUT_MS > System.currentTimeMillis() - lastTouchTime
                && TAP_MOVE_THRESHOLD * density > GeometryUtils.distance(0f, 0f, snap.xDiff, snap.yDiff) -> {
                // Short tap → jump to clamped position
                val pos = event.parent.getPointPosition(0)
                // The pointer position minus the snapshot's offset, clamped into the region on
                // each axis.
                val x = (pos[0] - snap.xDiff).coerceIn(region.left, region.right)
                val y = (pos[1] - snap.yDiff).coerceIn(region.top, region.bottom)
                pipetteState.setPosition(x, y)
            }
            // Records the time for the tap test and the pipette's current position as the drag
            // origin.
            event.dirty -> {
                lastTouchTime = System.currentTimeMillis()
                touchOffsetX = pipetteState.touchX
                touchOffsetY = pipetteState.touchY
            }
            else -> {
                // The drag moves the pipette by the finger's total offset from the recorded
                // origin, not by per-event deltas.
                var nx = touchOffsetX + snap.xDiff
                var ny = touchOffsetY + snap.yDiff

                // On overshoot the origin absorbs the excess and the point is pinned. Example:
                // left 0, origin 10, xDiff -30 gives nx -20, so the origin becomes 30 and nx 0; a
                // later xDiff of -20 gives 10, moving right at once.
                if (region.left > nx) {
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
                val smoothX = pipetteState.touchX * 0.5f + nx * 0.5f
                // Each event moves halfway from the current position to the target: 100 toward 120
                // lands at 110, then 115 on the next event.
                val smoothY = pipetteState.touchY * 0.5f + ny * 0.5f
                pipetteState.setPosition(smoothX, smoothY)
            }
        }

        pipetteState.initial.set(true)
        snap.recycle2()
        event.parent.recycle2()
        // Requests a redraw so drawUi shows the new position.
        invalidateOverlay()
    }

    override fun drawUi(canvas: Canvas) {
        // Nothing is drawn unless the pipette is the active layer.
        if (pipetteState.isActiveLayer()) {
            val half = MAGNIFIER_RADIUS * density
            // A square of side 2 × MAGNIFIER_RADIUS dp centred on the pipette point; it bounds the
            // saved layer and is the bitmap's destination.
            val magRect = MultiRect.obtainFromCoords(-half, -half, half, half)
            magRect.centerAt(pipetteState.touchX, pipetteState.touchY)

            // Current color circle
            canvas.drawCircle(
                magRect.centerX(), magRect.centerY(),
                COLOR_CIRCLE_RADIUS * density, fillPaint.apply {
                    color = pipetteState.selectedColor
                },
            )

            // Sampled source bitmap (circle-masked)
            canvas.saveLayer(magRect, bitmapPaint, Canvas.ALL_SAVE_FLAG)
            // The white disc drawn into the new layer gives maskPaint's SRC_IN its circular area;
            // restore then composites the layer onto the canvas.
            canvas.drawCircle(
                magRect.centerX(), magRect.centerY(),
                MAGNIFIER_RADIUS * density, circlePaint.apply { color = 0xFFFFFFFF.toInt() },
            )
            // resultLock keeps readColor on its worker from replacing sourceBitmap while it is
            // drawn.
            pipetteState.resultLock.lock()
            pipetteState.sourceBitmap?.let { canvas.drawBitmap(it, null, magRect, maskPaint) }
            pipetteState.resultLock.unlock()
            canvas.restore()

            // Inner stroke
            canvas.drawCircle(
                magRect.centerX(), magRect.centerY(),
                MAGNIFIER_RADIUS * density, ringPaint.apply {
                    // isDark is true for bright colours, so the ring is dark over light samples
                    // and light over dark ones.
                    color = if (isDark) 0x29_000000 else 0x29_FFFFFF
                },
            )

            // Outer stroke
            canvas.drawCircle(
                magRect.centerX(), magRect.centerY(),
                COLOR_CIRCLE_RADIUS * density, ringPaint.apply {
                    color = if (!isDark) 0x29_FFFFFF else 0x29_000000
                },
            )

            // Crosshair marker
            val inner = MARKER_INNER * density
            val outer = inner + MARKER_OUTER * density
            // Four strokes run from inner to outer dp away from the centre, leaving the centre
            // open; at density 2 each runs from 4 px to 10 px out.
            canvas.drawLine(magRect.centerX(), magRect.centerY() - inner, magRect.centerX(), magRect.centerY() - outer, crosshairPaint)
            canvas.drawLine(magRect.centerX(), magRect.centerY() + inner, magRect.centerX(), magRect.centerY() + outer, crosshairPaint)
            canvas.drawLine(magRect.centerX() - inner, magRect.centerY(), magRect.centerX() - outer, magRect.centerY(), crosshairPaint)
            canvas.drawLine(magRect.centerX() + inner, magRect.centerY(), magRect.centerX() + outer, magRect.centerY(), crosshairPaint)

            // Returns the pooled rect taken by obtainFromCoords.
            magRect.recycle2()
        }
    }

    /** ColorPipetteState.POSITION: reads the colour at the new position, off the main thread. */
    fun sample() = sampleTask.execute()

    override fun activate() {
        super.activate()
        // Samples once on activation so the loupe and colour match the current position before any
        // touch.
        sample()
    }

    /**
     * Reads the image's pixel under the pipette into ColorPipetteState.currentColor and the patch
     * around it into its sourceBitmap (the loupe), then restarts the sampler, which takes the
     * colour once the pipette rests.
     */
    private fun readColor() {
        // Returns without sampling while no preview bitmap can be had.
        val image = previewBitmap() ?: return
        // The pipette's position on screen, back through the canvas matrix into image pixels.
        val point = floatArrayOf(pipetteState.touchX, pipetteState.touchY)
        val inverse = Matrix()
        // If the canvas matrix cannot be inverted, sampling is skipped.
        if (!transform.invert(inverse)) return
        inverse.mapPoints(point)
        val size = loadState.sourceSize
        // Scales from source-image pixels to the preview bitmap, then clamps to a valid pixel:
        // source 4000 wide, preview 1000, point 2000 gives x 500.
        val x = (point[0] * image.width / size.width).toInt().coerceIn(0, image.width - 1)
        val y = (point[1] * image.height / size.height).toInt().coerceIn(0, image.height - 1)
        // The patch shrinks to the image's smaller side when that is under LOUPE_PIXELS.
        val side = minOf(LOUPE_PIXELS, image.width, image.height)
        // The patch origin is clamped so the patch lies inside the image: x 2 with side 15 would
        // start at -5, so it starts at 0 and the sampled pixel sits off centre.
        val patch = Bitmap.createBitmap(image,
            (x - side / 2).coerceIn(0, image.width - side), (y - side / 2).coerceIn(0, image.height - side), side, side)
        pipetteState.resultLock.lock()
        try {
            pipetteState.currentColor = image.getPixel(x, y)
            pipetteState.sourceBitmap = patch
        } finally {
            pipetteState.resultLock.unlock()
        }
        // Notifies listeners of the new colour, then resets the sampler's delay so the colour is
        // taken only after the point rests SETTLE_MS.
        pipetteState.notifyChanged("ColorPipetteState.SMOOTH_COLOR")
        pipetteState.sampler.setDelay(SETTLE_MS)
        invalidateOverlay()
    }

    /** The loaded image at the view's size, decoded once. */
    private fun previewBitmap(): Bitmap? {
        // Holding bitmapLock means concurrent callers decode the preview only once.
        pipetteState.bitmapLock.lock()
        try {
            val size = loadState.sourceSize
            // Stays null while the source size is unknown or no image source is set.
            if (pipetteState.previewBitmap == null && size.width > 0 && size.height > 0) {
                // Decodes at the view's size but never larger than the source; a zero bound falls
                // back to the source dimension.
                pipetteState.previewBitmap = loadState.imageSource?.getBitmap(
                    minOf(bounds.width().takeIf { it > 0 } ?: size.width, size.width),
                    minOf(bounds.height().takeIf { it > 0 } ?: size.height, size.height), false)
            }
            return pipetteState.previewBitmap
        } finally {
            pipetteState.bitmapLock.unlock()
        }
    }

    override fun setBounds(rect: Rect) {
        // Only sets a position when none exists, so later bounds changes keep the user's point.
        if (!pipetteState.hasPosition()) {
            // The rect is the image's own; the pipette starts at the image's centre on screen.
            val region = getRegion()
            pipetteState.setPosition(region.centerX(), region.centerY())
        }
    }

    /**
     * After the view state changes, a placed pipette is clamped back into the new region.
     */
    override fun updateFromState(showState: EditorShowState) {
        super.updateFromState(showState)
        val region = getRegion()
        if (pipetteState.hasPosition()) {
            pipetteState.setPosition(
                (pipetteState.touchX).coerceIn(region.left, region.right),
                (pipetteState.touchY).coerceIn(region.top, region.bottom),
            )
        }
    }

    /**
     * Each read recolours the shared strokePaint for the current brightness before returning it.
     */
    val crosshairPaint: Paint
        get() {
            strokePaint.color = if (isDark) 0x66_000000 else 0x66_FFFFFF
            return strokePaint
        }

    /** Computes the region the pipette may move in, with pixel-aligned edges. */
    fun getRegion(): MultiRect {
        val result = region
        // The on-screen image rect, then cut to the view bounds.
        val imageRegion = editorShowState.transformedRect()
        result.set(imageRegion)
        imageRegion.recycle2()
        result.intersect(android.graphics.RectF(bounds))
        // Inset bottom and right by one pixel
        result.setBottomClamped(result.bottom - 1)
        result.setRightClamped(result.right - 1)
        result.left = Math.round(result.left).toFloat()
        result.top = Math.round(result.top).toFloat()
        result.right = Math.round(result.right).toFloat()
        result.bottom = Math.round(result.bottom).toFloat()
        return result
    }

    val isDark: Boolean
        get() {
            // Weights the channels with BT.709 luma coefficients, rounds the sum and scales it to
            // 0–1.
            val r = Color.red(pipetteState.currentColor) * 0.2126f
            val g = Color.green(pipetteState.currentColor) * 0.7152f
            val b = Color.blue(pipetteState.currentColor) * 0.0722f
            val lum = Math.rint((r + g + b).toDouble()).toFloat() / 255.0f

            // Hysteresis
            if (!darkState && lum > 0.7) darkState = true
            else if (darkState && lum < 0.3) darkState = false

            return darkState
        }

    override fun isChanged(): Boolean = false

    override fun isEnabled(): Boolean = true
}
