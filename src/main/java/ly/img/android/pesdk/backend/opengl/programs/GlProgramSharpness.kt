/*
 * Adds u_sharpness times the gap between four times the pixel and the sum of its four neighbours,
 * a gap that is zero on flat areas. With centre 0.6, neighbours 0.5 and sharpness 0.5: 0.6 + (2.4
 * - 2.0) * 0.5 = 0.8.
 */
package ly.img.android.pesdk.backend.opengl.programs

import app.gl.program.GlProgramShapeDraw
import app.render.gl.GlProgram

/**
 * Sharpness: an unsharp mask over the four direct neighbours (`u_pixelDimension` is one pixel in
 * texture coordinates).
 */
class GlProgramSharpness : GlProgram(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER) {

    companion object {
        /**
         * A sharpness of 0 returns the source, and negative values soften edges instead.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform vec2 u_pixelDimension;
uniform float u_sharpness;
varying vec2 v_texCoord;
void main() {
  vec4 color = texture2D(u_image, v_texCoord);
  vec3 neighbours = texture2D(u_image, v_texCoord + vec2(u_pixelDimension.x, 0.0)).rgb
    + texture2D(u_image, v_texCoord - vec2(u_pixelDimension.x, 0.0)).rgb
    + texture2D(u_image, v_texCoord + vec2(0.0, u_pixelDimension.y)).rgb
    + texture2D(u_image, v_texCoord - vec2(0.0, u_pixelDimension.y)).rgb;
  vec3 rgb = color.rgb + (color.rgb * 4.0 - neighbours) * u_sharpness;
  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
"""
    }
}
