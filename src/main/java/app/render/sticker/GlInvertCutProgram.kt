package app.render.sticker

import android.graphics.Color
import android.opengl.GLES20
import app.gl.program.RenderProgram
import app.render.gl.GlProgram

/**
 * The invert-cut pass of an inverted text design: fills the sprite's padding around the design
 * (the [app.render.gl.GlLayerRect]'s texture coordinates outside 0..1, where the design's base
 * rect is 0..1) with the background colour; inside the base rect nothing is drawn, as the design's
 * own texture fills it with the colour and cuts the text out. The output is premultiplied.
 */
class GlInvertCutProgram : GlProgram(RenderProgram.VERTEX_SHADER, FRAGMENT_SHADER) {

    /** The background colour, an ARGB int. */
    fun setUniformBackgroundColor(color: Int) {
        // Channels in 0..255 become 0..1. The shader premultiplies, so pass the colour
        // unpremultiplied.
        GLES20.glUniform4f(getUniform("u_color"), Color.red(color) / 255f, Color.green(color) / 255f,
            Color.blue(color) / 255f, Color.alpha(color) / 255f)
    }

    companion object {
        /**
         * step(0, x) is 1 at the edge as well, so texture coordinates of exactly 0 or 1 count as
         * inside and are discarded.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform vec4 u_color;
varying vec2 v_texCoord;
void main() {
  // 1.0 inside the base rect (0..1 on both axes), 0.0 in the padding around it
  vec2 inside = step(0.0, v_texCoord) * step(v_texCoord, vec2(1.0));
  if (inside.x * inside.y > 0.0) {
    discard;
  }
  gl_FragColor = vec4(u_color.rgb * u_color.a, u_color.a);
}
"""
    }
}
