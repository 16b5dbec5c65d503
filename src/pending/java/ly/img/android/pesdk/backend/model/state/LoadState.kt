package ly.img.android.pesdk.backend.model.state

import app.core.Product
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ThreadUtils

open class LoadState : ImglyState() {

    /**
     * Lazy so each state is looked up on first use instead of during construction.
     */
    private val loadSettingsLazy = lazy { findState(LoadSettings::class.java) }
    private val saveSettingsLazy = lazy { findState(SaveSettings::class.java) }
    private val editorSaveStateLazy = lazy { findState(EditorSaveState::class.java) }

    var sourceType = SourceType.UNKNOWN
    private var sourceLoadStarted = false

    @JvmField
    var imageSource: ImageSource? = null

    @JvmField
    var videoSource: VideoSource? = null

    /**
     * A SourceType define which kind of source can be load withing this Editor
     */
    enum class SourceType {
        UNKNOWN,
        BROKEN,
        IMAGE,
        VIDEO,
        MOTION_PHOTO
    }

    /**
     * Exposed only for the matching product; the field may be set while this still returns null.
     */
    fun getImageSource(): ImageSource? = imageSource.takeIf { configType == Product.PESDK }

    fun getVideoSource(): VideoSource? = videoSource.takeIf { configType == Product.VESDK }

    /**
     * Falls back to ImageSize.EMPTY when no source exists for the current product.
     */
    val sourceSize: ImageSize
        get() = getImageSource()?.size ?: getVideoSource()?.size
                                     ?: ImageSize.EMPTY

    fun loadSource() {
        val loadSettings = loadSettingsLazy.value
        val source = loadSettings.source
        if (null != source) {
            val imageSource = ImageSource.create(source)
            if (imageSource.isSupportedImage) {
                this.imageSource = imageSource
                this.sourceType = SourceType.IMAGE
            }

            // In VESDK mode getImageSource() is always null, so the video probe runs even after an
            // image was accepted.
            if (getImageSource() == null) {
                val videoSource = VideoSource.create(source)
                if (videoSource.isSupportedVideoContainer()) {
                    this.videoSource = videoSource
                    this.sourceType = SourceType.VIDEO
                }

                this.videoSource = videoSource
            }

            // Clearing the flag lets a later startLoadingSource call start another load.
            sourceLoadStarted = false
            if (sourceType == SourceType.UNKNOWN) {
                sourceType = SourceType.BROKEN
            }
            // Sent for broken sources too; SOURCE_IS_BROKEN then follows.
            notifyChanged("LoadState.IS_READY")
            if (sourceType == SourceType.BROKEN) {
                notifyChanged("LoadState.SOURCE_IS_BROKEN")
            }

            // A product and source mismatch, such as a video under PESDK, counts as unsupported; a
            // BROKEN source always hits this.
            val somethingIsWrong = (configType == Product.PESDK &&
                                    sourceType != SourceType.IMAGE) or
                                   (configType == Product.VESDK &&
                                    sourceType != SourceType.VIDEO)
            if (somethingIsWrong) {
                notifyChanged("LoadState.SOURCE_IS_UNSUPPORTED")
            }
        } else {
            // No event is sent here, but the loading task still dispatches SOURCE_INFO afterwards.
            sourceType = SourceType.BROKEN
        }
    }

    /**
     * Starts loading the source in the background once the editor is shown.
     */
    fun startLoadingSource(editorShowState: EditorShowState) {
        // Starts at most once while a load is pending, and only when the editor show state is
        // dirty.
        if (sourceLoadStarted || !editorShowState.isDirty) return

        sourceLoadStarted = true
        object : ThreadUtils.NamedTask("ImageSourcePathLoad") {
            override fun run() {
                loadSource()
                // Always follows every event from loadSource, including for a null source.
                this@LoadState.notifyChanged("LoadState.SOURCE_INFO")
            }
        }.execute()
    }

}
