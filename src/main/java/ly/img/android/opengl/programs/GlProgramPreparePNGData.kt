package ly.img.android.opengl.programs

import app.gl.program.GlProgramShapeDraw
import app.render.gl.GlProgram

/**
 * Prepares the pixels for a PNG bitmap on the GPU: rows top first and red and blue swapped, so
 * the ints GL reads back are the ARGB ints of Android's bitmap (see PixelBuffer.fillArgbPixels
 * for the same on the CPU).
 */
class GlProgramPreparePNGData : GlProgram(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER) {

    companion object {
        /**
         * Flipping v puts the image's top row first in the read-back pixels, and .bgra swaps red
         * and blue.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
varying vec2 v_texCoord;
void main() {
  gl_FragColor = texture2D(u_image, vec2(v_texCoord.x, 1.0 - v_texCoord.y)).bgra;
}
"""
    }
}
