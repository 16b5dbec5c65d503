package app.render.request

import app.util.pool.Poolable
import app.util.pool.Transformation
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Read-only view of a request; the same instance can still be changed through MutableRequest.
 */
interface ReadOnlyRequest : Poolable {
  /**
   * See [RequestImpl.region]
   */
  val region: MultiRect

  /**
   * See [RequestImpl.isPreviewMode]
   */
  val isPreviewMode: Boolean

  /**
   * See [RequestImpl.transformation]
   */
  val transformation: Transformation

  /**
   * See [RequestImpl.width]
   */
  val width: Int

  /**
   * See [RequestImpl.height]
   */
  val height: Int

  /**
   * See [RequestImpl.totalScale]
   */
  val totalScale: Float
}
