package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable

/**
 * A filter drawn by the hatch program (RoxFilterOperation): the image as crossing ink lines.
 */
open class FilterAssetHatch : FilterAsset {

    constructor(id: String) : super(id)

    constructor(`in`: Parcel) : super(`in`)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAssetHatch> = object : Parcelable.Creator<FilterAssetHatch> {
            // Always builds a FilterAssetHatch, so a subclass needs its own CREATOR to come back
            // from a parcel as itself.
            override fun createFromParcel(`in`: Parcel) = FilterAssetHatch(`in`)
            override fun newArray(size: Int) = arrayOfNulls<FilterAssetHatch>(size)
        }
    }
}
