package app.render.gl

import android.opengl.GLES20
import app.gl.core.GlObject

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

    override fun onRelease() {
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
        locations.clear()
    }

    private fun link(): Int = link(vertexSource, fragmentSource)

    companion object {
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
