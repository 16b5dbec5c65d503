/*
 * Runs an image through one GL pass that adjusts exposure, saturation, contrast, brightness,
 * blacks, whites, temperature, gamma, shadows and highlights. doOperation fetches the source
 * texture through a short-lived request. If the ColorAdjustmentSettings report no changes, it
 * returns the source as it is. Otherwise it sizes a framebuffer to the source, uploads six scalar
 * uniforms and a color matrix built by buildAdjustMatrix, and renders into that framebuffer. The
 * one ColorMatrix field is reset and rebuilt on every pass, so it only holds the values of the
 * latest render.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.opengl.GLES20
import common.graphics.color.util.ColorMatrixUtils
import app.gl.texture.FrameBufferTexture
import app.gl.texture.GlTexture
import app.render.request.ReadOnlyRequest
import app.render.request.RequestImpl
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramAdjust
import kotlin.math.pow

public class RoxAdjustOperation() : RoxGlOperation() {
  private val memoryFactor = 1f
  private val adjustProgram: GlProgramAdjust by SetupBlock(::GlProgramAdjust)

  private val frameBufferTexture: FrameBufferTexture by SetupBlock {
    val texture = FrameBufferTexture()
    texture.setFilter(GLES20.GL_LINEAR)
    texture
  }

  /**
   * Looked up from stateHandler on first access and then kept by Kotlin's lazy for the life of the
   * operation.
   */
  private val settingsDelegate: Lazy<ColorAdjustmentSettings> = lazy {
    stateHandler[ColorAdjustmentSettings::class]
  }
  /**
   * Passed to buildAdjustMatrix as its result buffer, so the matrix is overwritten on each call
   * rather than allocated anew.
   */
  private val colorMatrix = ColorMatrix()

  /**
   * Resets result, then chains four matrices and returns the same object it was given. Because
   * postConcat applies each new matrix after the ones already held, a pixel is scaled by exposure
   * first, then saturation, contrast and brightness. These steps do not commute in general, so
   * reordering them changes the output.
   */
  fun buildAdjustMatrix(settings: ColorAdjustmentSettings, result: ColorMatrix): ColorMatrix {
    result.reset()
    val exposure = settings.exposure
    val contrast = settings.contrast
    val saturation = settings.saturation
    val brightness = settings.brightness

    // Exposure scales the RGB channels by 2^exposure, alpha stays untouched.
    val expValue = 2.0.pow(exposure.toDouble()).toFloat()
    // A 4x5 matrix whose fifth column is an offset, left at zero here. For example, exposure 1
    // gives a factor of 2, exposure -1 gives 0.5, and exposure 0 gives 1.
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

  override fun doOperation(requested: ReadOnlyRequest): GlTexture {
    // The request is used only to fetch the source and is recycled at once; after that only
    // requested is read.
    val request = RequestImpl.obtain(requested)
    val sourceTexture = requestSourceAsTexture(request)
    request.recycle2()

    // Without changes the source texture is returned unchanged, skipping the framebuffer and
    // shader pass.
    if (!settingsDelegate.value.hasChanges()) return sourceTexture

    val frameBufferTexture: FrameBufferTexture = frameBufferTexture
    // Matches the framebuffer size to the source before it is bound.
    frameBufferTexture.resizeTo(
        sourceTexture,
    )

    try {
      frameBufferTexture.activate(true)
      adjustProgram.apply {
        use()
        // Uniform locations are resolved once and cached by the program.
        setInput(sourceTexture)
        val settings = settingsDelegate.value
        // These six values go to the shader as scalars, while exposure, saturation, contrast and
        // brightness reach it only through the color matrix. The shadow and highlight settings
        // feed u_shadows and u_highlights.
        GLES20.glUniform1f(getUniform("u_blacks"), settings.blacks)
        GLES20.glUniform1f(getUniform("u_whites"), settings.whites)
        GLES20.glUniform1f(getUniform("u_temperature"), settings.temperature)
        GLES20.glUniform1f(getUniform("u_gamma"), settings.gamma)
        GLES20.glUniform1f(getUniform("u_shadows"), settings.shadow)
        GLES20.glUniform1f(getUniform("u_highlights"), settings.highlight)
        setColorMatrix(buildAdjustMatrix(settings, colorMatrix))
        render()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Runs even if drawing throws, so the framebuffer started with activate(true) is always closed with
      // deactivate().
      frameBufferTexture.deactivate()
    }

    // The same framebuffer instance is handed back on every changed pass.
    return this.frameBufferTexture
  }


  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override val estimatedMemoryConsumptionFactor: Float
    get() = memoryFactor

}
