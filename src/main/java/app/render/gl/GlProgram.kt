package app.render.gl

import android.opengl.GLES20
import app.gl.core.GlObject
import app.gl.texture.GlTexture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A GL program linked from a vertex and a fragment shader source; attribute and uniform locations
 * are looked up once per link.
 */
abstract class GlProgram(private val vertexSource: String, private var fragmentSource: String) : GlObject() {
    private var program = 0
    private val locations = HashMap<String, Int>()

    /**
     * Links the program on first use and makes it current.
     */
    fun use() {
        if (program == 0) {
            program = link()
        }
        GLES20.glUseProgram(program)
    }

    /**
     * Swaps the fragment shader (e.g. for an external texture's sampler); a changed source is
     * linked anew on the next [use].
     */
    protected fun setFragmentSource(source: String) {
        if (source != fragmentSource) {
            onRelease()
            fragmentSource = source
        }
    }

    fun getAttribute(name: String): Int = locations.getOrPut("a:$name") { GLES20.glGetAttribLocation(program, name) }

    fun getUniform(name: String): Int = locations.getOrPut("u:$name") { GLES20.glGetUniformLocation(program, name) }

    /**
     * Binds the texture the program reads as its `u_image` to unit 0.
     */
    fun setInput(texture: GlTexture) {
        texture.bindToUnit(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    /**
     * Draws the program over the whole viewport (the bound frame buffer), with `a_position` and
     * `a_texCoord` as the filter programs' vertex shader reads them.
     */
    fun render() {
        val position = getAttribute("a_position")
        val texCoord = getAttribute("a_texCoord")
        VIEWPORT_QUAD.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, VIEWPORT_QUAD)
        GLES20.glEnableVertexAttribArray(position)
        VIEWPORT_QUAD.position(2)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, VIEWPORT_QUAD)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
    }

    override fun onRelease() {
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
        locations.clear()
    }

    private fun link(): Int = link(vertexSource, fragmentSource)

    companion object {
        /** x, y, u, v for the four corners of the viewport, as a triangle strip. */
        private val VIEWPORT_QUAD: FloatBuffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f))
            position(0)
        }

        /**
         * Compiles both shaders and links them into a new program; the shaders are freed again.
         */
        @JvmStatic
        fun link(vertexSource: String, fragmentSource: String): Int {
            val vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource)
            val fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            val handle = GLES20.glCreateProgram()
            GLES20.glAttachShader(handle, vertex)
            GLES20.glAttachShader(handle, fragment)
            GLES20.glLinkProgram(handle)
            GLES20.glDeleteShader(vertex)
            GLES20.glDeleteShader(fragment)
            return handle
        }

        private fun compile(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            return shader
        }
    }
}
