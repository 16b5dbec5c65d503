package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.opengl.GLES20
import common.graphics.color.util.ColorMatrixUtils
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramClarity
import p.a.a.a.c.l.c.i.b
import app.render.request.f_2
import app.gl.texture.h

public class RoxClarityOperation() : RoxGlOperation() {
  private val memoryFactor = 1f
  private val clarityProgram: GlProgramClarity by b(::GlProgramClarity)

  private val frameBufferTexture: GlFrameBufferTexture by b {
    val texture = GlFrameBufferTexture()
    texture.k(GLES20.GL_LINEAR)
    texture
  }

  private val settingsDelegate: Lazy<ColorAdjustmentSettings> = lazy {
    stateHandler.k(ColorAdjustmentSettings::class.java)
  }
  private val colorMatrix = ColorMatrix()


  override fun doOperation(requested: f_2): h {
    val request = p.a.a.a.c.l.c.k.b.h.d(requested)
    val sourceTexture = requestSourceAsTexture(request)
    p.a.a.a.c.l.c.k.b.h.c(request)
    // A clarity of exactly zero skips the pass and returns the source texture unchanged.
    if (settingsDelegate.value.J() == 0f) return sourceTexture

    val frameBufferTexture: GlFrameBufferTexture = frameBufferTexture
    frameBufferTexture.p(
        sourceTexture,
    )

    try {
      frameBufferTexture.w(true)
      val parameter = settingsDelegate.value.J()
      clarityProgram.apply {
        o()
        // Uniform locations are resolved once and cached; -1 marks an unresolved location.
        if (v == -1) {
          v = j("u_image")
        }
        sourceTexture.d(v, GLES20.GL_TEXTURE0)
        if (u == -1) {
          u = j("u_pixelDimension")
        }
        // Passes the size of one pixel in texture coordinates; for a width of 1000 this is 0.001.
        GLES20.glUniform2f(
            u,
            1f / requested.p(),
            1f / requested.height,
        )
        if (t == -1) {
          t = j("u_clarity")
        }
        GLES20.glUniform1f(t, parameter)
        colorMatrix.reset()
        // Clarity 1 gives saturation -0.3 and contrast 0.1 on top of the shader's u_clarity
        // effect; negative clarity flips both signs.
        colorMatrix.postConcat(
            ColorMatrixUtils.saturation(-0.3f * parameter),
        )
        colorMatrix.postConcat(ColorMatrixUtils.contrast(parameter * 0.1f))
        p(colorMatrix)
        d()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Runs even if drawing throws, so the framebuffer is always closed with y().
      frameBufferTexture.y()
    }
    return this.frameBufferTexture
  }


  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override val estimatedMemoryConsumptionFactor: Float
    get() = memoryFactor

}
