package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.programs.GlProgramCropMask
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import p.a.a.a.c.l.c.i.b
import app.render.request.f_2
import app.gl.texture.h
import kotlin.math.min

public class RoxCropMaskOperation() : RoxGlOperation() {
  private val memoryFactor = 1f
  private val cropMaskProgram: GlProgramCropMask by b(::GlProgramCropMask)

  private val transformSettingsProvider: Lazy<TransformSettings> = lazy {
    stateHandler.findState(TransformSettings::class.java)
  }
  private val showStateProvider: Lazy<EditorShowState> = lazy {
    stateHandler.findState(EditorShowState::class.java)
  }
  val frameBufferTexture: GlFrameBufferTexture by b {
    val texture = GlFrameBufferTexture()
    texture.j(
        GLES20.GL_LINEAR,
        GLES20.GL_LINEAR,
        GLES20.GL_TEXTURE_WRAP_S,
        GLES20.GL_TEXTURE_WRAP_S,
    )
    texture
  }

  val transformSettings: TransformSettings
    get() = transformSettingsProvider.value

  override fun doOperation(requested: f_2): h {
    val request = p.a.a.a.c.l.c.k.b.h.d(requested)
    val sourceTexture = requestSourceAsTexture(request)
    p.a.a.a.c.l.c.k.b.h.c(request)

    val aspectAsset = transformSettings.Y()
    // The mask is skipped and the source returned when aspectAsset.k is false, when neither
    // aspectAsset.h nor requested.r() holds, or when T() is true.
    if (!aspectAsset.k || (!aspectAsset.h && !requested.r()) ||
        transformSettings.T()
    ) {
      return sourceTexture
    }
    val mappedCropRect = transformSettings.q0(requested.n())

    // The obtained MultiRect is released by a() after drawing, so it must not be kept past that
    // point.
    val editRect = MultiRect.obtain(showStateProvider.value.imageRectF)

    val centerX = mappedCropRect.centerX()
    val centerY = mappedCropRect.centerY()
    // Radius is half the shorter crop side minus half a pixel; a 400 by 300 crop gives 149.5.
    val radius = min(mappedCropRect.width(), mappedCropRect.height()) / 2f - 0.5f

    frameBufferTexture.p(
        sourceTexture,
    )

    // Two nested try blocks each start the framebuffer with w(true) and each close it with y() in
    // finally, so starts and closes stay paired even when drawing throws.
    try {
      frameBufferTexture.w(true)
      cropMaskProgram.n(sourceTexture.h())

      try {
        frameBufferTexture.w(true)
        cropMaskProgram.apply {
          o()
          l(
              requested.w(),
              editRect,
              frameBufferTexture.o,
              frameBufferTexture.p_3,
          )
          p((transformSettings.U.k(transformSettings, TransformSettings.W[11]) as Number).toInt())
          // Uniform locations are resolved once and cached; -1 marks an unresolved location.
          if (v == -1) {
            v = j("u_texSize")
          }
          GLES20.glUniform2f(
              v,
              frameBufferTexture.o.toFloat(),
              frameBufferTexture.p_3.toFloat(),
          )
          if (w == -1) {
            w = j("u_size")
          }
          // The radius and the gradient size of one pixel both go through e() before they are
          // uploaded.
          GLES20.glUniform1f(w, e(radius))
          if (s == -1) {
            s = j("u_gradientSize")
          }
          GLES20.glUniform1f(s, e(1f))

          q(centerX, centerY)
          if (u == -1) {
            u = j("u_image")
          }
          sourceTexture.d(u, GLES20.GL_TEXTURE0)
          d()
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        frameBufferTexture.y()
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      frameBufferTexture.y()
    }

    // Reached on the drawing path even after a logged draw failure; the early return happens
    // before the rect is obtained.
    editRect.a()

    return frameBufferTexture
  }

  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override val estimatedMemoryConsumptionFactor: Float
    get() = memoryFactor

}
