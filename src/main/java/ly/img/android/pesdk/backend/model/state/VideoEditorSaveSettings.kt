package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * This settings controls all export properties of the VideoEditor
 */

class VideoEditorSaveSettings : SaveSettings {

    /**
     * The bitrate that is used for export
     */
    var bitRate by ImglySettings.ValueImpl(-1, Int::class.javaObjectType, RevertStrategy.NONE, true)

    /**
     * The export size defines the video resolution of the exported video. <br></br>
     * The default value is `ImageSize#EMPTY`.
     */
    var exportSize by ImglySettings.ValueImpl(defaultExportSize, ImageSize::class.java, RevertStrategy.NONE, true)
    /**
     * Returns the currently used i frame interval in seconds.
     * Default value is 2.
     *
     * @return the current i frame interval
     */
    var iFrameIntervalInSeconds by ImglySettings.ValueImpl(2, Int::class.javaObjectType, RevertStrategy.NONE, true)

    var allowFastTrim by ImglySettings.ValueImpl(false, Boolean::class.javaObjectType, RevertStrategy.NONE, true)

    /**
     * The most frames an export encodes; -1 (the default) for no limit.
     */
    var maxFrames by ImglySettings.ValueImpl(-1, Int::class.javaObjectType, RevertStrategy.NONE, true)

    /**
     * Defines the export frame rate of result video.
     * By default exportFrameRate = -1.
     */
    var exportFrameRate by ImglySettings.ValueImpl(-1, Int::class.javaObjectType, RevertStrategy.NONE, true)

    constructor() : this(null)
    constructor(parcel: android.os.Parcel?) : super(parcel)

    /**
     * The exportSize initializer reads defaultExportSize, which is set when the class loads,
     * before any instance exists.
     */
    companion object {

        /**
         * The default export size is empty.
         */
        val defaultExportSize = ImageSize.EMPTY

        // @JvmField exposes CREATOR as the static field that Parcelable requires.
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<VideoEditorSaveSettings> {
            // The parcel is passed to the Parcel constructor, which restores the saved values.
            override fun createFromParcel(source: android.os.Parcel): VideoEditorSaveSettings {
                return VideoEditorSaveSettings(source)
            }

            // The slots stay null until the caller fills them.
            override fun newArray(size: Int): Array<VideoEditorSaveSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
