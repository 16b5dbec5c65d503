/*
 * Each fragment becomes white, or black when it lies on a one-pixel-wide line of a set its
 * luminance reaches, with alpha kept. Below 0.8 one diagonal set is drawn, below 0.6 the crossing
 * set, and below 0.4 and 0.2 both sets again, shifted by half of delta. So luminance 0.5 gets the
 * two unshifted sets.
 */
package ly.img.android.pesdk.backend.opengl.programs

import android.opengl.GLES20
import app.gl.program.GlProgramShapeDraw
import app.render.gl.GlProgram

/**
 * The hatch filter: dark tones drawn as crossing diagonal lines `delta` pixels apart, over an
 * image of `width` x `height` pixels.
 */
class GlProgramHatch : GlProgram(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER) {

    fun setUseExternalTexture(external: Boolean) {
        setFragmentSource(if (external) GlProgramShapeDraw.withExternalImage(FRAGMENT_SHADER) else FRAGMENT_SHADER)
    }

    /** The distance of the lines, in pixels. */
    fun setDelta(delta: Float) {
        // With delta at 1 or less, mod always stays below 1.0, so every pixel that is dark enough
        // turns black.
        GLES20.glUniform1f(getUniform("delta"), delta)
    }

    /**
     * Must be the image's width in pixels, since v_texCoord is scaled by it into pixel positions.
     */
    fun setWidth(width: Float) {
        GLES20.glUniform1f(getUniform("width"), width)
    }

    fun setHeight(height: Float) {
        GLES20.glUniform1f(getUniform("height"), height)
    }

    companion object {
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform float delta;
uniform float width;
uniform float height;
varying vec2 v_texCoord;
void main() {
  vec4 color = texture2D(u_image, v_texCoord);
  float luminance = dot(color.rgb, vec3(0.2126, 0.7152, 0.0722));
  vec2 pixel = v_texCoord * vec2(width, height);
  float ink = 1.0;
  if (luminance < 0.8 && mod(pixel.x + pixel.y, delta) < 1.0) ink = 0.0;
  if (luminance < 0.6 && mod(pixel.x - pixel.y, delta) < 1.0) ink = 0.0;
  if (luminance < 0.4 && mod(pixel.x + pixel.y - delta / 2.0, delta) < 1.0) ink = 0.0;
  if (luminance < 0.2 && mod(pixel.x - pixel.y - delta / 2.0, delta) < 1.0) ink = 0.0;
  gl_FragColor = vec4(vec3(ink), color.a);
}
"""
    }
}
