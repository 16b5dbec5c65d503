package app.gl.program

import android.opengl.GLES20
import app.gl.texture.GlTexture
import app.render.gl.GlProgram

/**
 * Colour lookup filter (a 3D LUT laid out as a 2D texture): the square lookup texture of
 * [setTextureSize] pixels holds [setColumns] x [setRows] tiles, one per blue level, left to right
 * and then top to bottom; inside a tile red runs along x and green along y. Blue values between
 * two tiles are mixed; the intensity (0..1) mixes the result over the original colour.
 */
class GlProgram3DLut : GlProgram(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER) {

    fun setUseExternalTexture(external: Boolean) {
        setFragmentSource(if (external) GlProgramShapeDraw.withExternalImage(FRAGMENT_SHADER) else FRAGMENT_SHADER)
    }

    fun setImageTexture(texture: GlTexture) {
        // Units 0 and 1 differ, so the image and the lookup texture are bound together.
        texture.bindToUnit(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    fun setLutTexture(texture: GlTexture) {
        texture.bindToUnit(getUniform("u_lutTexture"), GLES20.GL_TEXTURE1)
    }

    fun setRows(rows: Int) {
        // Sent as floats because the shader does its tile arithmetic in float.
        GLES20.glUniform1f(getUniform("u_rows"), rows.toFloat())
    }

    fun setColumns(columns: Int) {
        GLES20.glUniform1f(getUniform("u_columns"), columns.toFloat())
    }

    /**
     * The width of the square lookup texture in pixels, used to keep samples on texel centres.
     */
    fun setTextureSize(textureSize: Int) {
        GLES20.glUniform1f(getUniform("u_textureSize"), textureSize.toFloat())
    }

    fun setIntensity(intensity: Float) {
        GLES20.glUniform1f(getUniform("u_intensity"), intensity)
    }

    companion object {
        /**
         * Take 8 x 8 tiles on 512 pixels: blue 0.5 becomes 31.5, which mixes tiles 31 and 32
         * evenly, and tile 31 starts at (7/8, 3/8). Red and green run from 1/1024 to 1/8 - 1/1024,
         * the centres of a tile's first and last texels, so filtering never reads a neighbouring
         * tile. min keeps blue 1.0 on the last tile, and alpha passes through unchanged.
         */
        private const val FRAGMENT_SHADER = """
precision highp float;
uniform sampler2D u_image;
uniform sampler2D u_lutTexture;
uniform float u_rows;
uniform float u_columns;
uniform float u_textureSize;
uniform float u_intensity;
varying vec2 v_texCoord;

vec2 tileOrigin(float tile) {
  return vec2(mod(tile, u_columns) / u_columns, floor(tile / u_columns) / u_rows);
}

void main() {
  vec4 color = texture2D(u_image, v_texCoord);
  float lastTile = u_rows * u_columns - 1.0;
  float blue = clamp(color.b, 0.0, 1.0) * lastTile;
  float lowerTile = floor(blue);
  float upperTile = min(lowerTile + 1.0, lastTile);
  // red and green address texel centres inside a tile
  vec2 texel = vec2(1.0 / u_textureSize);
  vec2 tileSize = vec2(1.0 / u_columns, 1.0 / u_rows);
  vec2 inTile = texel * 0.5 + clamp(color.rg, 0.0, 1.0) * (tileSize - texel);
  vec3 lower = texture2D(u_lutTexture, tileOrigin(lowerTile) + inTile).rgb;
  vec3 upper = texture2D(u_lutTexture, tileOrigin(upperTile) + inTile).rgb;
  vec3 mapped = mix(lower, upper, blue - lowerTile);
  gl_FragColor = vec4(mix(color.rgb, mapped, u_intensity), color.a);
}
"""
    }
}
