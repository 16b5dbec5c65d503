/*
 * Holds a particle's placement rect and derives the smaller rect its image is drawn into.
 */
package app.obvilix.particle

import ly.img.android.pesdk.backend.model.chunk.MultiRect

public data class ObviLixParticle(
  public val frame: MultiRect
) {
  /**
   * Insets every side by 10% of the width, so 120x80 becomes 96x56; each call obtains a new rect.
   */
  public fun computeContentFrame(): MultiRect {
    val padding: Float = this.frame.width() * 0.1f
    val contentFrame: MultiRect = MultiRect.obtainCopy(this.frame)
    contentFrame.top = (contentFrame.top + padding)
    contentFrame.left = (contentFrame.left + padding)
    contentFrame.right = (contentFrame.right - padding)
    contentFrame.bottom = (contentFrame.bottom - padding)
    return contentFrame
  }
}
