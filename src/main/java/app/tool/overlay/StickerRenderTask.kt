package app.tool.overlay

import ly.img.android.pesdk.utils.ThreadUtils

class StickerRenderTask(private val target: RenderTarget) : ThreadUtils.MainThreadRunnable() {

    /**
     * Runs updateLayerSettings() on the target when this task runs.
     */
    override fun run() {
        target.updateLayerSettings();
    }
}
