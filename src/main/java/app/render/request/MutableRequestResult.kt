package app.render.request

import app.gl.texture.GlTexture
import app.util.pool.Poolable

/**
 * Interface class for a [RequestResult]. It provides basic functions to set/get the result and its state
 */
interface MutableRequestResult : Poolable {

  /**
   * Set the [GlTexture] as result for this Request. ([ResultType.GlTexture])
   */
  fun setTexture(result: GlTexture): MutableRequestResult

  /**
   * Sets whether the result is ready
   */
  fun setReady(ready: Boolean)

  /**
   * Returns it as [RequestResult]
   */
  fun asResult(): RequestResult
}
