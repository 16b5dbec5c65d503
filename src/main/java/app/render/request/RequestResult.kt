package app.render.request

import android.graphics.Bitmap
import app.gl.texture.GlTexture
import app.util.pool.Poolable

/**
 * Interface class for a [RequestResult]. It provides basic functions to read the result and its state
 */
interface RequestResult : Poolable {

  /**
   * If the result is ready this is true
   */
  val isReady: Boolean

  /**
   * Enum that represents the [RequestResultImpl.resultType]
   */
  enum class ResultType {
    /**
     * Only None and GlTexture are assigned by the code shown; Bitmap is never set.
     */
    None,
    Bitmap,
    GlTexture,
  }

  /**
   * Return the [GlTexture] from this Request
   */
  val texture: GlTexture

  /**
   * Returns a [Bitmap] with the rendered image
   */
  val bitmap: Bitmap
}
