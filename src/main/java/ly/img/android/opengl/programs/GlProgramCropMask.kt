package ly.img.android.opengl.programs

import android.graphics.Color
import android.opengl.GLES20
import app.gl.program.GlProgramShapeDraw
import app.render.gl.GlProgram
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Masks the image outside a round crop: pixels farther than `u_size` from `u_center` take the
 * mask colour, with a soft edge of `u_gradientSize`. Lengths and the centre are in pixels of the
 * target buffer (`u_texSize`); [setTransform] maps image coordinates into it.
 */
class GlProgramCropMask : GlProgram(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER) {

    /**
     * Until setTransform runs, origin 0 and scale 1 pass image coordinates through unchanged.
     */
    private var regionLeft = 0f
    private var regionTop = 0f
    private var scale = 1f

    fun setUseExternalTexture(external: Boolean) {
        setFragmentSource(if (external) GlProgramShapeDraw.withExternalImage(FRAGMENT_SHADER) else FRAGMENT_SHADER)
    }

    /**
     * The requested [region] of the image is drawn into a buffer of [width] x [height] pixels.
     */
    fun setTransform(region: MultiRect, width: Int, height: Int) {
        regionLeft = region.left
        regionTop = region.top
        // Buffer pixels per image unit: a region 400 wide drawn 1000 pixels wide gives 2.5. A zero
        // or negative region width keeps 1 rather than dividing by it.
        scale = if (region.width() > 0f) width / region.width() else 1f
    }

    /** A length in image coordinates, in pixels of the target buffer. */
    fun toBufferLength(length: Float): Float = length * scale

    /** The mask colour, an ARGB colour int. */
    fun setMaskColor(color: Int) {
        // Each channel is divided by 255 into the 0..1 range of the shader's vec4, so alpha 128
        // gives about 0.502.
        GLES20.glUniform4f(
            getUniform("u_maskColor"),
            Color.red(color) / 255f,
            Color.green(color) / 255f,
            Color.blue(color) / 255f,
            Color.alpha(color) / 255f
        )
    }

    /** The mask's centre, in image coordinates. */
    fun setCenter(x: Float, y: Float) {
        // With left 100, top 50 and scale 2.5, image point (300, 250) lands at (500, 500) in the
        // buffer.
        GLES20.glUniform2f(getUniform("u_center"), (x - regionLeft) * scale, (y - regionTop) * scale)
    }

    companion object {
        /**
         * With u_size 100 and u_gradientSize 20, a distance of 80 or less keeps the image, 90
         * blends evenly, and 100 or more is all mask colour.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform vec2 u_texSize;
uniform vec2 u_center;
uniform float u_size;
uniform float u_gradientSize;
uniform vec4 u_maskColor;
varying vec2 v_texCoord;
void main() {
  vec4 color = texture2D(u_image, v_texCoord);
  float distanceToCenter = distance(v_texCoord * u_texSize, u_center);
  float inside = 1.0 - smoothstep(u_size - u_gradientSize, u_size, distanceToCenter);
  gl_FragColor = mix(u_maskColor, color, inside);
}
"""
    }
}
