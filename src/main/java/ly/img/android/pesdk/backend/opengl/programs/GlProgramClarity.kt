/*
 * Averages 25 samples as the blur, spaced four pixels apart and reaching eight pixels each way. It
 * pushes each pixel away from that blur by u_clarity times a midtone weight, then applies the
 * shared colour matrix.
 */
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.ColorMatrix
import app.gl.program.GlProgramShapeDraw
import app.render.gl.GlProgram

/**
 * Clarity: local contrast against a blur of the neighbouring pixels (`u_pixelDimension` is one
 * pixel in texture coordinates), then a colour matrix.
 */
class GlProgramClarity : GlProgram(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * Shares GlProgramAdjust's uploader, so this shader must keep the u_colorMatrix and
     * u_colorOffset names.
     */
    fun setColorMatrix(matrix: ColorMatrix) {
        GlProgramAdjust.uploadColorMatrix(this, matrix)
    }

    companion object {
        /**
         * Midtone weight: luminance 0.25 gives 1 - |0.5 - 1| = 0.5, and black or white gives 0.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform vec2 u_pixelDimension;
uniform float u_clarity;
uniform mat4 u_colorMatrix;
uniform vec4 u_colorOffset;
varying vec2 v_texCoord;
void main() {
  vec4 color = texture2D(u_image, v_texCoord);
  vec3 blur = vec3(0.0);
  for (int x = -2; x <= 2; x++) {
    for (int y = -2; y <= 2; y++) {
      blur += texture2D(u_image, v_texCoord + vec2(float(x), float(y)) * u_pixelDimension * 4.0).rgb;
    }
  }
  blur /= 25.0;
  float luminance = dot(color.rgb, vec3(0.2126, 0.7152, 0.0722));
  // midtones get the most local contrast
  float midtones = 1.0 - abs(luminance * 2.0 - 1.0);
  vec3 rgb = color.rgb + (color.rgb - blur) * u_clarity * midtones;
  vec4 result = u_colorMatrix * vec4(clamp(rgb, 0.0, 1.0), color.a) + u_colorOffset;
  gl_FragColor = clamp(result, 0.0, 1.0);
}
"""
    }
}
