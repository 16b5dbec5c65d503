package app.gl.program

import android.opengl.GLES20
import app.gl.core.GlObject
import app.gl.texture.GlTexture
import app.render.gl.GlProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws one texture over the whole viewport. [prepare] picks the sampler: an external (OES)
 * texture needs its own fragment shader, so the program is built anew when the kind changes.
 */
open class RenderProgram : GlObject() {
    private var program = 0
    private var external: Boolean? = null
    private val uniforms = HashMap<String, Int>()

    /**
     * Makes the program ready for a normal (false) or an external (true) texture.
     */
    fun prepare(externalTexture: Boolean) {
        if (external != externalTexture || program == 0) {
            onRelease()
            external = externalTexture
            program = GlProgram.link(VERTEX_SHADER, if (externalTexture) FRAGMENT_SHADER_EXTERNAL else FRAGMENT_SHADER)
        }
    }

    fun use() {
        if (program == 0) prepare(false)
        GLES20.glUseProgram(program)
    }

    fun getUniform(name: String): Int = uniforms.getOrPut(name) { GLES20.glGetUniformLocation(program, name) }

    fun setImage(texture: GlTexture) {
        texture.bindToUnit(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    /**
     * Draws the quad with the bound image.
     */
    fun draw() {
        val position = GLES20.glGetAttribLocation(program, "a_position")
        val texCoord = GLES20.glGetAttribLocation(program, "a_texCoord")
        QUAD.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, QUAD)
        GLES20.glEnableVertexAttribArray(position)
        QUAD.position(2)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, QUAD)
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
        uniforms.clear()
    }

    companion object {
        internal const val VERTEX_SHADER = """
attribute vec4 a_position;
attribute vec2 a_texCoord;
varying vec2 v_texCoord;
void main() {
  gl_Position = a_position;
  v_texCoord = a_texCoord;
}
"""
        internal const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
varying vec2 v_texCoord;
void main() {
  gl_FragColor = texture2D(u_image, v_texCoord);
}
"""
        private const val FRAGMENT_SHADER_EXTERNAL = """
#extension GL_OES_EGL_image_external : require
precision mediump float;
uniform samplerExternalOES u_image;
varying vec2 v_texCoord;
void main() {
  gl_FragColor = texture2D(u_image, v_texCoord);
}
"""

        /** x, y, u, v for the four corners of the viewport, as a triangle strip. */
        private val QUAD: FloatBuffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f))
            position(0)
        }

    }
}
