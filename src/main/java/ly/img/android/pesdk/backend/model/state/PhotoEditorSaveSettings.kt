/*
 * Adds photo export options on top of SaveSettings: EXIF handling, which defaults to copying all
 * metadata, and JPEG quality, which defaults to 80. Both are read-only here and use
 * RevertStrategy.NONE.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.exif.modes.ExifMode
import ly.img.android.pesdk.backend.exif.modes.ExifModeCopyAll
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class PhotoEditorSaveSettings : SaveSettings {

    /**
     * Export exif metadata like geolocation mode
     */
    val exifMode: ExifMode by ImglySettings.ValueImpl<ExifMode>(
        ExifModeCopyAll(), ExifMode::class.java, RevertStrategy.NONE, true, arrayOf<String>()
    )

    /**
     * Jpeg quality of the export.
     * Default value is: 80
     */
    val jpegQuality: Int by ImglySettings.ValueImpl(
        80, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf("AbstractSaveSettings.JPEG_QUALITY")
    )

    constructor(parcel: Parcel?) : super(parcel)

    /**
     * The no-argument constructor passes a null parcel, so the base class gets null when nothing
     * is being restored.
     */
    constructor() : this(null)

    companion object {
        /**
         * CREATOR of PhotoEditorSaveSettings.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoEditorSaveSettings> = object : Parcelable.Creator<PhotoEditorSaveSettings> {
            override fun createFromParcel(source: Parcel) = PhotoEditorSaveSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<PhotoEditorSaveSettings>(size)
        }
    }
}
