package app.render.sticker

import android.graphics.ColorMatrix
import android.opengl.GLES20
import app.gl.program.GlProgramShapeDraw
import app.gl.texture.GlTexture
import app.render.gl.GlProgram

/**
 * Draws a sprite's texture (a sticker, a text design) through its [ColorMatrix] onto the
 * [app.render.gl.GlLayerRect] it is enabled with. Parts of the sprite outside the crop rect
 * ([setCropRect], centre and size as fractions of the render region) take the clear colour, so a
 * sprite never shows over the editor's background beyond the image. The output is premultiplied.
 */
class GlStickerProgram : GlProgram(VERTEX_SHADER, FRAGMENT_SHADER) {

    private val matrix = FloatArray(16)
    private val offset = FloatArray(4)
    /**
     * setTexture reads this flag, so set it before setTexture.
     */
    private var premultiplied = false
    private var external = false

    /** The texture holds premultiplied colours (a canvas texture does). */
    fun setPremultipliedAlpha(premultiplied: Boolean) {
        this.premultiplied = premultiplied
    }

    fun setUseExternalTexture(external: Boolean) {
        this.external = external
        // Switches the fragment source between the external-image variant and the plain one.
        setFragmentSource(if (external) GlProgramShapeDraw.withExternalImage(FRAGMENT_SHADER) else FRAGMENT_SHADER)
    }

    fun setTexture(texture: GlTexture) {
        // Uniforms go to the program in use, so enable must have made this program current.
        GLES20.glUniform1i(getUniform("u_premultiplied"), if (premultiplied) 1 else 0)
        texture.bindToUnit(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    /** Android's 4x5 colour matrix: its offsets (0..255) become 0..1. */
    fun setColorMatrix(colorMatrix: ColorMatrix) {
        val values = colorMatrix.array
        for (row in 0 until 4) {
            for (column in 0 until 4) {
                // GL matrices are column-major
                matrix[column * 4 + row] = values[row * 5 + column]
            }
            // An offset of 255 adds 1.0 to its channel.
            offset[row] = values[row * 5 + 4] / 255f
        }
        GLES20.glUniformMatrix4fv(getUniform("u_colorMatrix"), 1, false, matrix, 0)
        GLES20.glUniform4fv(getUniform("u_colorOffset"), 1, offset, 0)
    }

    /** The colour (r, g, b, a in 0..1) of the sprite's parts outside the crop rect. */
    fun setClearColor(color: FloatArray) {
        GLES20.glUniform4fv(getUniform("u_clearColor"), 1, color, 0)
    }

    /** Width / height of the render region, so the crop edge is as wide across as down. */
    fun setAspectRatio(aspect: Float) {
        // The shader scales the crop's x distance by this value and clamps it to at least 0.0001.
        GLES20.glUniform1f(getUniform("u_aspectRatio"), aspect)
    }

    fun setCropRect(centerX: Float, centerY: Float, width: Float, height: Float) {
        // Centre and size are fractions of the region, with (0, 0) at the top left. (0.5, 0.5, 1,
        // 1) covers the whole region.
        GLES20.glUniform4f(getUniform("u_cropRect"), centerX, centerY, width, height)
    }

    companion object {
        /**
         * a_position is in clip space, -1..1. y is flipped so that region y grows downward.
         */
        private const val VERTEX_SHADER = """
attribute vec4 a_position;
attribute vec2 a_texCoord;
varying vec2 v_texCoord;
varying vec2 v_regionPos;
void main() {
  gl_Position = a_position;
  v_texCoord = a_texCoord;
  // the region's top left is (0, 0), its bottom right (1, 1)
  v_regionPos = vec2((a_position.x + 1.0) / 2.0, (1.0 - a_position.y) / 2.0);
}
"""
        /**
         * The colour matrix works on straight colour, so a premultiplied texel is divided first
         * and multiplied by alpha at the end. Only the clear colour's rgb is used; alpha stays the
         * sprite's, so the cleared parts keep the sprite's shape. A point exactly on the crop edge
         * counts as outside.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform int u_premultiplied;
uniform mat4 u_colorMatrix;
uniform vec4 u_colorOffset;
uniform vec4 u_clearColor;
uniform vec4 u_cropRect;
uniform float u_aspectRatio;
varying vec2 v_texCoord;
varying vec2 v_regionPos;
void main() {
  vec4 color = texture2D(u_image, v_texCoord);
  if (u_premultiplied == 1 && color.a > 0.0) {
    color.rgb /= color.a;
  }
  color = clamp(u_colorMatrix * color + u_colorOffset, 0.0, 1.0);
  // distance beyond the crop rect's edges, measured in region heights on both axes
  vec2 outside = abs(v_regionPos - u_cropRect.xy) - u_cropRect.zw / 2.0;
  outside.x *= max(u_aspectRatio, 0.0001);
  float inside = 1.0 - step(0.0, max(outside.x, outside.y));
  vec3 rgb = mix(u_clearColor.rgb, color.rgb, inside);
  gl_FragColor = vec4(rgb * color.a, color.a);
}
"""
    }
}
