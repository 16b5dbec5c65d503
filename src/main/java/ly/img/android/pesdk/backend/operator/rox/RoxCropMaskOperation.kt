/*
 * Draws a crop mask over the source texture in a framebuffer, or passes the source through when no
 * mask should appear. The crop rectangle from TransformSettings is mapped by the request's
 * transformation. From it come a center and a radius equal to half its shorter side less half a
 * pixel. These values go to the crop mask program together with the framebuffer size, the mask
 * color and a one-pixel gradient. The framebuffer is created through SetupBlock with linear
 * filtering and edge clamping.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import app.gl.texture.FrameBufferTexture
import app.gl.texture.GlTexture
import app.render.request.ReadOnlyRequest
import app.render.request.RequestImpl
import ly.img.android.opengl.programs.GlProgramCropMask
import ly.img.android.pesdk.backend.model.state.TransformSettings
import kotlin.math.min

public class RoxCropMaskOperation() : RoxGlOperation() {
  private val memoryFactor = 1f
  private val cropMaskProgram: GlProgramCropMask by SetupBlock(::GlProgramCropMask)

  /**
   * Found through stateHandler on first access and then cached by lazy.
   */
  private val transformSettingsProvider: Lazy<TransformSettings> = lazy {
    stateHandler.findState(TransformSettings::class.java)
  }
  /**
   * Public, unlike the framebuffers of the other operations, and clamped at the edges on both
   * axes.
   */
  val frameBufferTexture: FrameBufferTexture by SetupBlock {
    val texture = FrameBufferTexture()
    texture.setParameters(
        GLES20.GL_LINEAR,
        GLES20.GL_LINEAR,
        GLES20.GL_CLAMP_TO_EDGE,
        GLES20.GL_CLAMP_TO_EDGE,
    )
    texture
  }

  val transformSettings: TransformSettings
    get() = transformSettingsProvider.value

  override fun doOperation(requested: ReadOnlyRequest): GlTexture {
    val request = RequestImpl.obtain(requested)
    val sourceTexture = requestSourceAsTexture(request)
    request.recycle2()

    // The mask is skipped and the source returned when the crop mask is off, or on an export
    // that is not to carry it.
    if (!transformSettings.cropMaskEnabledValue ||
        (!transformSettings.shouldExportWithCropMaskValue && !requested.isPreviewMode)
    ) {
      // When the mask is enabled, previews always draw it; exports draw it only when
      // shouldExportWithCropMaskValue is set.
      return sourceTexture
    }
    // The crop rectangle is given in the coordinates of the requested transformation.
    val mappedCropRect = transformSettings.getTransformedCropRect(requested.transformation)

    val centerX = mappedCropRect.centerX()
    val centerY = mappedCropRect.centerY()
    // For a 200 by 100 rect, min gives 100, half is 50, and subtracting 0.5 leaves a radius of
    // 49.5. Center and radius are copied into locals, so the rect is not read after recycle2.
    val radius = min(mappedCropRect.width(), mappedCropRect.height()) / 2f - 0.5f
    mappedCropRect.recycle2()

    frameBufferTexture.resizeTo(
        sourceTexture,
    )

    try {
      frameBufferTexture.activate(true)
      // Set on the program before use() is called inside apply.
      cropMaskProgram.setUseExternalTexture(sourceTexture.isExternalTexture)
      cropMaskProgram.apply {
        use()
        // Maps the requested region onto the framebuffer's pixel size.
        setTransform(
            requested.region,
            frameBufferTexture.width,
            frameBufferTexture.height,
        )
        setMaskColor(transformSettings.cropMaskColorValue)
        // Uniform locations are resolved once and cached by the program.
        GLES20.glUniform2f(
            getUniform("u_texSize"),
            frameBufferTexture.width.toFloat(),
            frameBufferTexture.height.toFloat(),
        )
        // The radius and the gradient size of one pixel both go through toBufferLength before
        // they are uploaded.
        GLES20.glUniform1f(getUniform("u_size"), toBufferLength(radius))
        GLES20.glUniform1f(getUniform("u_gradientSize"), toBufferLength(1f))

        setCenter(centerX, centerY)
        setInput(sourceTexture)
        render()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      frameBufferTexture.deactivate()
    }

    // Returns the masked framebuffer, not the source.
    return frameBufferTexture
  }

  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override val estimatedMemoryConsumptionFactor: Float
    get() = memoryFactor

}
