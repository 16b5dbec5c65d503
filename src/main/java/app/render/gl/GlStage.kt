package app.render.gl

import android.opengl.GLES20

/**
 * The size of the stage being drawn on: the current GL viewport.
 */
object GlStage {
    /**
     * One array for each thread, as a GL context is current on one thread at a time.
     */
    private val viewport = ThreadLocal.withInitial { IntArray(4) }

    /**
     * Read afresh on each call, so it follows glViewport. The entries are x, y, width, height.
     */
    private fun current(): IntArray = viewport.get()!!.also {
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, it, 0)
    }

    @JvmStatic
    fun currentWidth(): Int = current()[2]

    @JvmStatic
    fun currentHeight(): Int = current()[3]
}
