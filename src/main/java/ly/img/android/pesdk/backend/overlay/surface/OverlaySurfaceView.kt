package ly.img.android.pesdk.backend.overlay.surface

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.util.AttributeSet
import android.view.TextureView
import app.gl.core.GlObject
import ly.img.android.pesdk.utils.ThreadUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A small view drawn with GL, such as a filter preview. [render] asks for a frame; while the view
 * has its surface, the frame runs on the editor's GL render thread ([ThreadUtils.glRenderThread]):
 * [glSetup] until it reports ready, then [onDrawGl]. The GL objects a subclass makes through
 * [LazyGlObject] are made on that thread on first use and freed there when the surface goes.
 */
abstract class OverlaySurfaceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    /**
     * A GL object of the view, made by the initializer on its first use (on the GL render thread)
     * and made anew after the view lost its surface.
     */
    class LazyGlObject<T : GlObject>(private val initializer: () -> T) : ReadOnlyProperty<OverlaySurfaceView, T> {
        private var value: T? = null

        override fun getValue(thisRef: OverlaySurfaceView, property: KProperty<*>): T =
            value ?: initializer().also {
                value = it
                // Registered so the object is released when the surface goes.
                thisRef.glObjects.add(this)
            }

        internal fun release() {
            value?.releaseGlContext()
            // Cleared so the next use makes the object anew on the new surface.
            value = null
        }
    }

    /** The objects made so far; used on the GL render thread only. */
    private val glObjects = ArrayList<LazyGlObject<*>>()

    private var isSetUp = false

    private val frameQueued = AtomicBoolean(false)

    @Volatile
    private var hasSurface = false

    /**
     * True while a frame was asked for and not drawn yet, also when it was asked for during a draw.
     */
    @Volatile
    var needsRedraw = false
        private set

    init {
        surfaceTextureListener = this
    }

    /**
     * Makes the view's GL state ready; a frame is drawn only once it returns true.
     */
    open fun glSetup(): Boolean = true

    /**
     * Draws one frame; called on the GL render thread.
     */
    abstract fun onDrawGl()

    /**
     * Asks for a frame. Without a surface or a running GL render thread the request waits for the
     * surface to come.
     */
    fun render() {
        needsRedraw = true
        val glRender = ThreadUtils.glRenderThread
        // compareAndSet keeps at most one frame queued, so calls made before it runs fold into
        // that frame.
        if (hasSurface && glRender != null && frameQueued.compareAndSet(false, true)) {
            glRender.queueRunnable(Runnable { drawFrame() })
        }
    }

    /**
     * Runs the task on the GL render thread, after the work queued before it; starts the thread
     * when none runs, as a GL view starts its own.
     */
    fun queueEvent(task: Runnable) {
        ThreadUtils.ensureGlRenderThread()
        ThreadUtils.glRenderThread?.queueRunnable(task)
    }

    /**
     * Draws the preview anew after its content changed.
     */
    fun updatePreview() {
        render()
    }

    private fun drawFrame() {
        // Both flags are cleared before drawing, so a render() called during onDrawGl queues one
        // more frame.
        frameQueued.set(false)
        needsRedraw = false
        // The surface may be gone between queueing and running.
        if (!hasSurface) return
        if (!isSetUp) {
            // Retried on every frame until it returns true.
            isSetUp = glSetup()
        }
        if (isSetUp) {
            // Set on every frame, as the view's size may have changed.
            GLES20.glViewport(0, 0, width, height)
            onDrawGl()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        hasSurface = true
        // Draws the frame that was asked for before the surface existed.
        render()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        render()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        hasSurface = false
        val glRender = ThreadUtils.glRenderThread
        if (glRender != null) {
            glRender.queueRunnable(Runnable {
                // Runs on the GL render thread after the frames queued before it, so no frame uses
                // a released object.
                glObjects.forEach { it.release() }
                glObjects.clear()
                isSetUp = false
            })
        }
        // True lets the TextureView release the SurfaceTexture.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
