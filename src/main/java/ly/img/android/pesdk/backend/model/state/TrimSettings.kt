package ly.img.android.pesdk.backend.model.state

import app.core.ToolType
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * This Settings holds information about the trim option on a video
 *
 */
open class TrimSettings : ImglySettings {

    /**
     * Trimming counts as active only where the editor supports the trim tool, even if the start
     * or end time differs from its default.
     */
    open fun isTrimActive(): Boolean {
        return getStateHandler()?.supports(ToolType.TRIM) == true
    }

    /**
     * Given in nanoseconds. The default of 0 keeps the video from its very beginning.
     */
    var startTimeInNanoseconds by ImglySettings.ValueImpl(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("TrimSettings.START_TIME"))

    /**
     * Sets the trimming end point. The default value is '-1L'.
     *
     * @return returns the end position of the trim options
     */
    var endTimeInNanoseconds by ImglySettings.ValueImpl(-1L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("TrimSettings.END_TIME"))

    constructor() : this(null)
    constructor(parcel: android.os.Parcel?) : super(parcel)

    companion object {

        // Parcelable needs a static CREATOR field, and @JvmField exposes this property as one.
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<TrimSettings> {
            override fun createFromParcel(source: android.os.Parcel): TrimSettings {
                return TrimSettings(source)
            }

            override fun newArray(size: Int): Array<TrimSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
