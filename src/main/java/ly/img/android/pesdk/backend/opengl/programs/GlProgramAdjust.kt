package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.ColorMatrix
import android.opengl.GLES20
import app.gl.program.GlProgramShapeDraw
import app.render.gl.GlProgram

/**
 * The adjustment tool's pass: blacks, whites, temperature, gamma, shadows and highlights as
 * uniforms, then the colour matrix of exposure, saturation, contrast and brightness.
 */
class GlProgramAdjust : GlProgram(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * Uploads an Android [ColorMatrix] (4 x 5, offsets in 0..255) as a 4 x 4 matrix and an offset.
     */
    fun setColorMatrix(matrix: ColorMatrix) {
        uploadColorMatrix(this, matrix)
    }

    companion object {
        /**
         * Shared by the programs that end in a colour matrix (adjust, clarity).
         */
        internal fun uploadColorMatrix(program: GlProgram, matrix: ColorMatrix) {
            val m = matrix.array
            // Column-major: column c holds the factors of input channel c.
            val mat4 = FloatArray(16) { i -> m[(i % 4) * 5 + i / 4] }
            GLES20.glUniformMatrix4fv(program.getUniform("u_colorMatrix"), 1, false, mat4, 0)
            // Offsets use the 0..255 scale and shader colours 0..1, so an offset of 25.5 becomes
            // 0.1.
            GLES20.glUniform4f(program.getUniform("u_colorOffset"), m[4] / 255f, m[9] / 255f, m[14] / 255f, m[19] / 255f)
        }

        /**
         * Clamped before pow, as pow of a negative base is undefined in GLSL; max() keeps a gamma
         * of 0 from dividing by zero.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform float u_blacks;
uniform float u_whites;
uniform float u_temperature;
uniform float u_gamma;
uniform float u_shadows;
uniform float u_highlights;
uniform mat4 u_colorMatrix;
uniform vec4 u_colorOffset;
varying vec2 v_texCoord;
void main() {
  vec4 color = texture2D(u_image, v_texCoord);
  vec3 rgb = color.rgb;
  float luminance = dot(rgb, vec3(0.2126, 0.7152, 0.0722));
  // shadows lift the dark tones, highlights the light ones
  rgb += u_shadows * 0.5 * (1.0 - smoothstep(0.0, 0.5, luminance));
  rgb += u_highlights * 0.5 * smoothstep(0.5, 1.0, luminance);
  // blacks move the black point, whites the white point
  rgb = (rgb + u_blacks * 0.25 * (1.0 - rgb)) * (1.0 + u_whites * 0.25 * rgb);
  // temperature: warmer towards red, cooler towards blue
  rgb += vec3(u_temperature, 0.0, -u_temperature) * 0.1;
  rgb = pow(clamp(rgb, 0.0, 1.0), vec3(1.0 / max(u_gamma, 0.0001)));
  vec4 result = u_colorMatrix * vec4(rgb, color.a) + u_colorOffset;
  gl_FragColor = clamp(result, 0.0, 1.0);
}
"""
    }
}
