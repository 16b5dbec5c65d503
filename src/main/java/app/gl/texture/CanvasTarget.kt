package app.gl.texture

import android.graphics.Canvas
import java.util.concurrent.locks.ReentrantLock

/**
 * A [CanvasTarget] is a [SurfaceGlTexture] that updates itself by locking a [Canvas] from its
 * [android.view.Surface].
 */
open class CanvasTarget : SurfaceGlTexture {
    private var lockedCanvas: Canvas? = null
    /**
     * Held from lockCanvas until unlockCanvas, so only one caller draws into the surface at a
     * time.
     */
    private val canvasLockLock = ReentrantLock(true)

    constructor() : this(1, 1)
    constructor(width: Int, height: Int) : super(width, height)

    /**
     * Locks the [Canvas] of the surface and returns it.
     *
     * @return the locked Canvas, or null if there is no surface or locking failed
     */
    open fun lockCanvas(): Canvas? {
        // The lock stays held only when a canvas is returned; unlockCanvas then releases it.
        this.canvasLockLock.lock()

        var canvas: Canvas? = null
        try {
            this.lockedCanvas = this.surface?.lockCanvas(null)
            canvas = this.lockedCanvas
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (canvas == null) {
            this.canvasLockLock.unlock()
        }

        return canvas
    }

    /**
     * Posts the locked [Canvas] to the surface, releases the lock and marks a new frame
     * as available.
     */
    open fun unlockCanvas() {
        val canvas = this.lockedCanvas

        if (canvas != null) {
            this.surface?.unlockCanvasAndPost(canvas)
            this.lockedCanvas = null
            this.canvasLockLock.unlock()

            // Frame flags are set only after the canvas has been posted, so readers never see a
            // frame before it is on the surface.
            isFrameAvailable.set(true)
            ++frameCount
            ready.set(true)
        }
    }
}
