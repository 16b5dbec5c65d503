package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

/**
 * State of the smart stickers' data provider: the editor starts it while it is resumed and stops
 * it when paused.
 */
class SmartStickerConfig : ImglyState() {

    /**
     * Whether the provider is running, between [startProvider] and [stopProvider].
     */
    @Volatile
    var isProviderRunning = false
        /**
         * Only startProvider and stopProvider set it. Volatile, so a read on another thread sees
         * the latest call.
         */
        private set

    fun startProvider() {
        isProviderRunning = true
    }

    fun stopProvider() {
        isProviderRunning = false
    }
}
