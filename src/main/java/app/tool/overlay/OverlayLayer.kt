package app.tool.overlay

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_LINEAR
import app.gesture.touch.BitmapUtils
import app.gesture.touch.TouchTracker
import app.render.gl.GlClearScissor
import app.render.gl.GlLayerRect
import app.gl.program.GlProgramLayerDraw
import app.gl.texture.GlImageTexture
import app.gl.texture.GlTexture
import app.layer.base.OverlayLayer as BaseLayer
import app.layer.base.ReactiveLayer.LazyProperty
import app.render.request.ReadOnlyRequest
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

@SuppressLint("ViewConstructor")
class OverlayLayer(stateHandler: StateHandler, val overlaySettings: OverlaySettings) :
  BaseLayer(stateHandler) {

  private val transformSettings by lazy { this.stateHandler.findState(TransformSettings::class.java) }
  private val scissor by LazyProperty { GlClearScissor() }
  private val layerRect by LazyProperty { GlLayerRect() }
  private val overlayTexture by LazyProperty {
    GlImageTexture().apply {
      // Linear filtering with edge clamping on both axes, so sampling at the borders does not wrap
      // around.
      setParameters(GL_LINEAR, GL_LINEAR, GL_CLAMP_TO_EDGE, GL_CLAMP_TO_EDGE)
    }
  }
  private val programLayerDraw by LazyProperty { GlProgramLayerDraw() }
  private var textureDirty = false

  init {
    // The layer starts hidden.
    visible = false
  }

  override fun isEnabled(): Boolean = false

  override fun isHandling(event: TouchTracker) = false

  override fun attach(event: TouchTracker) {}

  override fun initGlResources(): Boolean {
    super.initGlResources()
    // Resources were just recreated, so any earlier upload is not treated as pending.
    textureDirty = false
    return true
  }

  override fun isChanged(): Boolean = false

  /**
   * Draws the overlay over the image rect, blended into the base image; the texture is uploaded on
   * the first render after [clearDirty] or a GL rebind.
   */
  override fun renderContent(requested: ReadOnlyRequest, baseTexture: GlTexture?) {
    if (baseTexture == null || overlaySettings.overlayAsset == OverlayAsset.NONE) return
    val imageRect = transformSettings.getImageRect().let {
      MultiRect.obtainFromInts(it.left, it.top, it.right, it.bottom)
    }
    if (!textureDirty) {
      updateOverlayTexture(requested, imageRect)
    }
    layerRect.setVertexRect(imageRect, requested.transformation, requested.region)
    layerRect.setTextureRect(imageRect, requested.transformation, requested.region)
    layerRect.enable(programLayerDraw)
    programLayerDraw.setImage(overlayTexture)
    programLayerDraw.setBaseImage(baseTexture)
    programLayerDraw.setBlendMode(overlaySettings.blendMode)
    programLayerDraw.setIntensity(overlaySettings.intensity)
    layerRect.draw()
    layerRect.disable()
    imageRect.recycle2()
  }

  /** Intensity and blend mode are read on each render, so a new frame is all they need. */
  fun updateOverlay() {
    refresh()
  }

  fun clearDirty() {
    textureDirty = false
    refresh()
  }

  override fun setBounds(rect: Rect) {
  }

  override fun drawUi(canvas: Canvas) {
  }

  companion object {
    @JvmStatic
    fun OverlayLayer.updateOverlayTexture(request: ReadOnlyRequest, imageRect: MultiRect) {
      val overlayAsset = overlaySettings.overlayAsset
      // Nothing is uploaded or marked dirty for the asset equal to OverlayAsset.NONE, so the texture
      // and flag keep their previous state.
      if (overlayAsset != OverlayAsset.NONE) {
        val source = overlayAsset.overlaySource

        // Fall back to placeholder bitmaps when the source cannot be decoded
        val bitmap = when {
          // Preview requests decode at the request's width and height; other requests decode only
          // the region within imageRect, with a different placeholder per path.
          request.isPreviewMode -> source.getBitmap(request.width, request.height, false) ?: BitmapUtils.BROKEN_BITMAP
          else                  -> source.getBitmap(imageRect, request.region) ?: BitmapUtils.ONE_PIXEL_BITMAP
        }
        overlayTexture.setBitmap(bitmap)
        // Set only after a successful upload; clearDirty and initGlResources reset it to false.
        textureDirty = true
        refresh()
      }
    }
  }
}
