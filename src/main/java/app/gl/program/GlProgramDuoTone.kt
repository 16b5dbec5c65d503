package app.gl.program

import android.graphics.Color
import android.opengl.GLES20
import app.gl.texture.GlTexture
import app.render.gl.GlProgram

/**
 * Duotone filter: each pixel's luminance picks a colour between the dark and the light colour.
 * The intensity runs from -1 to 1: 0 is the plain duotone, below 0 mixes back towards the
 * original image (-1 leaves it unchanged), above 0 stretches the luminance contrast.
 */
class GlProgramDuoTone : GlProgram(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER) {

    fun setUseExternalTexture(external: Boolean) {
        setFragmentSource(if (external) GlProgramShapeDraw.withExternalImage(FRAGMENT_SHADER) else FRAGMENT_SHADER)
    }

    fun setImageTexture(texture: GlTexture) {
        texture.bindToUnit(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    fun setIntensity(intensity: Float) {
        // Values below -1 act as -1; above 0 the contrast grows without a cap.
        GLES20.glUniform1f(getUniform("u_intensity"), intensity)
    }

    /** The colour of the darkest tones, an ARGB colour int. */
    fun setDarkColor(color: Int) {
        setColor("u_darkColor", color)
    }

    /** The colour of the lightest tones, an ARGB colour int. */
    fun setLightColor(color: Int) {
        setColor("u_lightColor", color)
    }

    private fun setColor(uniform: String, color: Int) {
        // Colour ints hold 0..255 per channel, scaled here to 0..1. For example, 0x80FF0000 gives
        // (1, 0, 0, about 0.5).
        GLES20.glUniform4f(
            getUniform(uniform),
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f,
            Color.alpha(color) / 255f
        )
    }

    companion object {
        /**
         * Luminance uses Rec. 709 weights. Intensity 1 doubles contrast around 0.5, so 0.7 becomes
         * 0.9, and -0.5 mixes half way back to the original. The duo colours' alpha also scales
         * the mix, so alpha 0 leaves the image unchanged. The image's alpha is kept.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform vec4 u_darkColor;
uniform vec4 u_lightColor;
uniform float u_intensity;
varying vec2 v_texCoord;
void main() {
  vec4 color = texture2D(u_image, v_texCoord);
  float luminance = dot(color.rgb, vec3(0.2126, 0.7152, 0.0722));
  if (u_intensity > 0.0) {
    luminance = clamp((luminance - 0.5) * (1.0 + u_intensity) + 0.5, 0.0, 1.0);
  }
  vec4 duotone = mix(u_darkColor, u_lightColor, luminance);
  vec3 result = mix(color.rgb, duotone.rgb, duotone.a * clamp(1.0 + u_intensity, 0.0, 1.0));
  gl_FragColor = vec4(result, color.a);
}
"""
    }
}
