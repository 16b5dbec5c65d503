package app.render.gl

import android.opengl.GLES20

/**
 * A rectangle with fixed vertices, drawn as a triangle strip of four vertices; the texture
 * coordinates run over the whole texture.
 */
class GlRect @JvmOverloads constructor(vertices: FloatArray = GlHelper.DEFAULT_VERTICES, isStatic: Boolean = true) :
    GlVertexShape(isStatic, 0) {

    /**
     * Positions take two floats a vertex, so vertices must hold four (x, y) pairs in the same
     * order as the texture coordinates.
     */
    init {
        setVertexData(vertices, TEXTURE_COORDINATES)
    }

    fun draw() {
        // Call between enable and disable, which bind and unbind the vertex data.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    companion object {
        /**
         * (0,0), (0,1), (1,0), (1,1): the strip order the vertices must follow.
         */
        private val TEXTURE_COORDINATES = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)
    }
}
