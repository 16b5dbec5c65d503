package app.gl.core

import android.opengl.GLES20

/**
 * Sets the viewport for drawing into a frame buffer and puts the one before back afterwards.
 */
class FrameState {
    private val previous = IntArray(4)
    private var begun = false

    fun begin(width: Int, height: Int) {
        // Saved before the viewport changes, so end puts back the caller's viewport.
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previous, 0)
        begun = true
        GLES20.glViewport(0, 0, width, height)
    }

    fun end() {
        // An end without begin, or a second end, leaves the viewport alone.
        if (begun) {
            begun = false
            GLES20.glViewport(previous[0], previous[1], previous[2], previous[3])
        }
    }
}
