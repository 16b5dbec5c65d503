/*
 * Binds the layer texture to unit 0 and the base image to unit 1, and passes the blend mode as its
 * enum ordinal along with an intensity. The fragment shader then blends each layer pixel over the
 * base pixel beneath it. It un-premultiplies the layer colour before blending. The layer's alpha
 * times the intensity sets how far the blended colour replaces the base, and the base alpha is
 * kept.
 */
package app.gl.program

import android.opengl.GLES20
import app.export.BlendMode
import app.gl.texture.GlTexture
import app.render.gl.GlProgram

/**
 * Draws a layer texture over the base image with one of the [BlendMode]s, mixed in by an
 * intensity. The layer is drawn through a [app.render.gl.GlLayerRect]: its texture coordinates
 * address the layer, its context coordinates the base image under it.
 */
class GlProgramLayerDraw : GlProgram(VERTEX_SHADER, FRAGMENT_SHADER) {

    fun setImage(texture: GlTexture) {
        texture.bindToUnit(getUniform("u_image"), GLES20.GL_TEXTURE0)
    }

    /**
     * The base needs its own unit (1), apart from the layer on unit 0; on the same unit both
     * samplers would read one texture.
     */
    fun setBaseImage(texture: GlTexture) {
        texture.bindToUnit(getUniform("u_baseImage"), GLES20.GL_TEXTURE1)
    }

    /**
     * The shader matches u_blendMode against the fixed numbers 1 to 8, and any other value draws
     * the plain layer colour, so reordering or adding BlendMode constants changes which formula
     * each mode gets.
     */
    fun setBlendMode(mode: BlendMode) {
        GLES20.glUniform1i(getUniform("u_blendMode"), mode.ordinal)
    }

    /**
     * Scales the layer's alpha in the final mix: with layer alpha 1 and intensity 0.5 the output
     * lies halfway between the base and the blended colour, and 0 leaves the base unchanged.
     */
    fun setIntensity(intensity: Float) {
        GLES20.glUniform1f(getUniform("u_intensity"), intensity)
    }

    companion object {
        private const val VERTEX_SHADER = """
attribute vec4 a_position;
attribute vec2 a_texCoord;
attribute vec2 a_contextTexCoord;
varying vec2 v_texCoord;
varying vec2 v_baseTexCoord;
void main() {
  gl_Position = a_position;
  v_texCoord = a_texCoord;
  // the base image is a framebuffer texture: its first row is the bottom one
  v_baseTexCoord = vec2(a_contextTexCoord.x, 1.0 - a_contextTexCoord.y);
}
"""
        // Blend mode numbers are the ordinals of app.export.BlendMode.
        private const val FRAGMENT_SHADER = """
precision mediump float;
uniform sampler2D u_image;
uniform sampler2D u_baseImage;
uniform int u_blendMode;
uniform float u_intensity;
varying vec2 v_texCoord;
varying vec2 v_baseTexCoord;

float overlayChannel(float base, float layer) {
  return base < 0.5 ? 2.0 * base * layer : 1.0 - 2.0 * (1.0 - base) * (1.0 - layer);
}

float softLightChannel(float base, float layer) {
  return layer < 0.5
    ? base - (1.0 - 2.0 * layer) * base * (1.0 - base)
    : base + (2.0 * layer - 1.0) * ((base < 0.25 ? ((16.0 * base - 12.0) * base + 4.0) * base : sqrt(base)) - base);
}

vec3 blend(vec3 base, vec3 layer) {
  if (u_blendMode == 1) return vec3(overlayChannel(base.r, layer.r), overlayChannel(base.g, layer.g), overlayChannel(base.b, layer.b));
  if (u_blendMode == 2) return vec3(overlayChannel(layer.r, base.r), overlayChannel(layer.g, base.g), overlayChannel(layer.b, base.b));
  if (u_blendMode == 3) return vec3(softLightChannel(base.r, layer.r), softLightChannel(base.g, layer.g), softLightChannel(base.b, layer.b));
  if (u_blendMode == 4) return base * layer;
  if (u_blendMode == 5) return min(base, layer);
  if (u_blendMode == 6) return max(base, layer);
  if (u_blendMode == 7) return 1.0 - (1.0 - base) * (1.0 - layer);
  if (u_blendMode == 8) return vec3(1.0) - min(vec3(1.0), (vec3(1.0) - base) / max(layer, vec3(0.0001)));
  return layer;
}

void main() {
  vec4 base = texture2D(u_baseImage, v_baseTexCoord);
  vec4 layer = texture2D(u_image, v_texCoord);
  vec3 layerColor = layer.a > 0.0 ? layer.rgb / layer.a : layer.rgb;
  vec3 blended = blend(base.rgb, layerColor);
  gl_FragColor = vec4(mix(base.rgb, blended, layer.a * u_intensity), base.a);
}
"""
    }
}
