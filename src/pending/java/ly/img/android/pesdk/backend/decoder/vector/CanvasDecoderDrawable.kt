package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Canvas
import app.state.HasStateHandler
import common.model.state.extensions.bindStateHandlerSafe
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class CanvasDecoderDrawable(val context: Context? = null) : HasStateHandler {

  override lateinit var stateHandler: StateHandler

  /**
   * The state handler is looked up only when a context is given; lookup failures are ignored,
   * leaving stateHandler unset.
   */
  init {
    if (context != null)
      try {
        stateHandler = StateHandler.findInContext(context)
      } catch (e: Exception) {
      }
  }

  open fun bindStateHandler(stateHandler: StateHandler) {
    bindStateHandlerSafe(stateHandler)
  }

  /**
   * Needs stateHandler set, either from the context or via bindStateHandler, before first access,
   * else lateinit throws.
   */
  val assets by lazy {
    stateHandler.findState(AssetConfig::class.java)
  }

  /**
   * Computed once; later changes to what calculateSize depends on are not reflected.
   */
  val size by lazy {
    calculateSize()
  }

  /**
   * Draw the content to canvas, the canvas calculated from the [size].
   *
   * @param canvas the destination canvas
   */
  abstract fun draw(canvas: Canvas)

  /**
   * Calculate the size of the drawable
   *
   * @return the calculated size
   */
  abstract fun calculateSize(): ImageSize
}
