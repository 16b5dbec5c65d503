package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Data object class which holds the state of the image load parameters.
 */
open class LoadSettings : ImglySettings {
    /**
     * Source file uri which should be processed within the editor
     */
    var source: Uri? by ImglySettings.ValueImpl<Uri?>(
        null, Uri::class.java, RevertStrategy.PRIMITIVE, false, arrayOf("LoadSettings.SOURCE")
    )

    /**
     * A null source here makes LoadState mark the source BROKEN without any of the readiness
     * events.
     */
    override fun isRequired() = false

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        /**
         * CREATOR of LoadSettings.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoadSettings> {
            override fun createFromParcel(source: Parcel) = LoadSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<LoadSettings>(size)
        }
    }


}
