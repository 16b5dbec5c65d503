package app.gl.program

import android.opengl.GLES20
import app.gl.texture.GlTexture
import app.render.gl.GlProgram

/**
 * Draws a texture unchanged onto the shape it is enabled with (a [app.render.gl.GlRect]).
 * [setUseExternalTexture] picks the sampler for an external (OES) texture.
 */
class GlProgramShapeDraw : GlProgram(VERTEX_SHADER, FRAGMENT_SHADER) {

    fun setUseExternalTexture(external: Boolean) {
        setFragmentSource(if (external) withExternalImage(FRAGMENT_SHADER) else FRAGMENT_SHADER)
    }

    fun setImageTexture(texture: GlTexture) {
        texture.bindToUnit(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    companion object {
        /** Position and texture coordinates as [app.render.gl.GlVertexShape] binds them. */
        internal const val VERTEX_SHADER = RenderProgram.VERTEX_SHADER
        private const val FRAGMENT_SHADER = RenderProgram.FRAGMENT_SHADER

        /**
         * The same fragment shader reading `u_image` from an external (OES) texture.
         */
        internal fun withExternalImage(fragmentSource: String): String =
            "#extension GL_OES_EGL_image_external : require\n" +
                fragmentSource.replace("uniform sampler2D u_image;", "uniform samplerExternalOES u_image;")
    }
}
