package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * StateSettings für die Einstellungen in der "Bild zuschneiden" Maske
 *
 */
class CropMaskSettings : ImglySettings {
    /**
     * Gibt den Radius an.
     */
    var radius: Int by ImglySettings.ValueImpl(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(RADIUS))

    @JvmOverloads
    constructor() : this(null)

    constructor(parcel: Parcel?) : super(parcel)

    companion object {
        private const val RADIUS = "CropMaskSettings.RADIUS"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CropMaskSettings> {
            // Rebuilds the settings from a parcel written by the superclass.
            override fun createFromParcel(source: Parcel) = CropMaskSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<CropMaskSettings>(size)
        }
    }
}
