/*
 * Adds a clarity effect by drawing the source through a clarity shader into a framebuffer. A
 * clarity of exactly zero returns the source texture untouched. Any other value, including a
 * negative one, is uploaded with a one-pixel step size. Alongside it goes a color matrix that
 * shifts saturation and contrast in proportion to the clarity value. The framebuffer and the
 * matrix are fields reused on every pass.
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
import ly.img.android.pesdk.backend.opengl.programs.GlProgramClarity

public class RoxClarityOperation() : RoxGlOperation() {
  private val memoryFactor = 1f
  private val clarityProgram: GlProgramClarity by SetupBlock(::GlProgramClarity)

  private val frameBufferTexture: FrameBufferTexture by SetupBlock {
    val texture = FrameBufferTexture()
    texture.setFilter(GLES20.GL_LINEAR)
    texture
  }

  private val settingsDelegate: Lazy<ColorAdjustmentSettings> = lazy {
    stateHandler[ColorAdjustmentSettings::class]
  }
  private val colorMatrix = ColorMatrix()


  override fun doOperation(requested: ReadOnlyRequest): GlTexture {
    val request = RequestImpl.obtain(requested)
    val sourceTexture = requestSourceAsTexture(request)
    request.recycle2()
    // An exact float comparison with zero, so even a tiny nonzero clarity takes the render path.
    if (settingsDelegate.value.clarity == 0f) return sourceTexture

    val frameBufferTexture: FrameBufferTexture = frameBufferTexture
    frameBufferTexture.resizeTo(
        sourceTexture,
    )

    try {
      frameBufferTexture.activate(true)
      val parameter = settingsDelegate.value.clarity
      clarityProgram.apply {
        use()
        // Uniform locations are resolved once and cached by the program.
        setInput(sourceTexture)
        // One-pixel step in texture coordinates, taken from the requested size and not from the
        // source texture. For example, a width of 1000 gives 0.001.
        GLES20.glUniform2f(
            getUniform("u_pixelDimension"),
            1f / requested.width,
            1f / requested.height,
        )
        GLES20.glUniform1f(getUniform("u_clarity"), parameter)
        // Reset is needed because the same matrix is reused. With clarity 1, saturation(-0.3) is
        // applied and then contrast(0.1). With clarity -1, the signs flip to saturation(0.3) and
        // contrast(-0.1).
        colorMatrix.reset()
        colorMatrix.postConcat(
            ColorMatrixUtils.saturation(-0.3f * parameter),
        )
        colorMatrix.postConcat(ColorMatrixUtils.contrast(parameter * 0.1f))
        setColorMatrix(colorMatrix)
        render()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      // Runs even if drawing throws, so the framebuffer is always closed with deactivate().
      frameBufferTexture.deactivate()
    }
    return this.frameBufferTexture
  }


  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override val estimatedMemoryConsumptionFactor: Float
    get() = memoryFactor

}
