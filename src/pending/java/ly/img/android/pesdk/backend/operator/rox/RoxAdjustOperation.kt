package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.opengl.GLES20
import common.graphics.color.util.ColorMatrixUtils
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramAdjust
import p.a.a.a.c.l.c.i.b
import app.render.request.f_2
import app.gl.texture.h
import kotlin.math.pow

public class RoxAdjustOperation() : RoxGlOperation() {
  private val memoryFactor = 1f
  private val adjustProgram: GlProgramAdjust by b(::GlProgramAdjust)

  private val frameBufferTexture: GlFrameBufferTexture by b {
    val texture = GlFrameBufferTexture()
    texture.k(GLES20.GL_LINEAR)
    texture
  }

  private val settingsDelegate: Lazy<ColorAdjustmentSettings> = lazy {
    stateHandler.k(ColorAdjustmentSettings::class.java)
  }
  private val colorMatrix = ColorMatrix()

  /**
   * Resets the passed matrix and chains exposure, saturation, contrast and brightness in that
   * order; postConcat applies each later matrix after the earlier ones, so reordering changes the
   * colour result.
   */
  fun buildAdjustMatrix(settings: ColorAdjustmentSettings, result: ColorMatrix): ColorMatrix {
    result.reset()
    val exposure = settings.M()
    val contrast = settings.K()
    val saturation = settings.R()
    val brightness = settings.I()

    // Exposure scales the RGB channels by 2^exposure, alpha stays untouched.
    val expValue = 2.0.pow(exposure.toDouble()).toFloat()
    // Exposure 1 gives a scale of 2 and exposure 0 gives the identity; an exposure of -1 halves
    // each colour channel.
    result.postConcat(
        ColorMatrix(

            floatArrayOf(
                expValue, 0f, 0f, 0f, 0f,
                0f, expValue, 0f, 0f, 0f,
                0f, 0f, expValue, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
            )
        )
    )
    result.postConcat(ColorMatrixUtils.saturation(saturation))
    result.postConcat(ColorMatrixUtils.contrast(contrast))
    result.postConcat(ColorMatrixUtils.brightness(brightness))

    return result
  }

  override fun doOperation(requested: f_2): h {
    val request = p.a.a.a.c.l.c.k.b.h.d(requested)
    val sourceTexture = requestSourceAsTexture(request)
    p.a.a.a.c.l.c.k.b.h.c(request)

    // When B() is false the source texture is returned unchanged, skipping the framebuffer and
    // shader pass.
    if (!settingsDelegate.value.B()) return sourceTexture

    val frameBufferTexture: GlFrameBufferTexture = frameBufferTexture
    frameBufferTexture.p(
        sourceTexture,
    )

    try {
      frameBufferTexture.w(true)
      adjustProgram.apply {
        o()
        // Uniform locations are resolved once and cached; -1 marks an unresolved location.
        if (y == -1) {
          y = j("u_image")
        }
        sourceTexture.d(y, GLES20.GL_TEXTURE0)
        if (z == -1) {
          z = j("u_blacks")
        }
        GLES20.glUniform1f(z, settingsDelegate.value.H())
        if (t == -1) {
          t = j("u_whites")
        }
        GLES20.glUniform1f(t, settingsDelegate.value.V())
        if (u == -1) {
          u = j("u_temperature")
        }
        GLES20.glUniform1f(u, settingsDelegate.value.U())
        if (v == -1) {
          v = j("u_gamma")
        }
        GLES20.glUniform1f(v, settingsDelegate.value.N())
        if (s == -1) {
          s = j("u_shadows")
        }
        GLES20.glUniform1f(
            s,
            settingsDelegate.value.S(),
        )
        if (w == -1) {
          w = j("u_highlights")
        }
        GLES20.glUniform1f(
            w,
            settingsDelegate.value.P(),
        )
        // The colour matrix is rebuilt on every draw into the reused colorMatrix field, so no new
        // ColorMatrix is allocated per frame.
        p(buildAdjustMatrix(settingsDelegate.value, colorMatrix))
        d()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Runs even if drawing throws, so the framebuffer started with w(true) is always closed with
      // y().
      frameBufferTexture.y()
    }

    // The returned texture is the shared framebuffer owned by this operation, so a later call
    // redraws into it.
    return this.frameBufferTexture
  }


  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override val estimatedMemoryConsumptionFactor: Float
    get() = memoryFactor

}
