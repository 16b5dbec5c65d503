/*
 * Callback that, when invoked, marks the owning tiled texture fully ready and posts its update
 * callback to the main thread.
 */
package app.gl.texture

import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.utils.ThreadUtils

class OnVideoReady(private val owner: TiledImageTexture, private val videoSource: VideoSource, loop: Boolean) : (() -> Unit) {

  override fun invoke() {
    owner.fullReady.set(true)
    ThreadUtils.runOnMainThread(owner.updateCallback)
  }
}
