package app.render.request

import app.util.pool.Poolable
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Interface class for a [RequestImpl]. It provides basic functions to produce a correct request.
 */
interface MutableRequest : Poolable {
  /**
   * Sets the part of the source that must be rendered
   */
  fun setRegion(rect: MultiRect) : MutableRequest

  /**
   * Sets if the request is rendered in preview mode
   */
  fun setPreviewMode(previewMode: Boolean) : MutableRequest

  /**
   * Returns it as [ReadOnlyRequest]
   */
  fun asReadOnly(): ReadOnlyRequest
}
