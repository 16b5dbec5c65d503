/*
 * Carries a font string and a color string and makes the pair Parcelable; writeToParcel writes
 * font then color, and the Parcel constructor reads them back in that same order.
 */
package com.valdefen.android.ui.photolistpreview.model

import android.os.Parcel
import android.os.Parcelable

data class FontAndColorModel(var font: String, var color: String) : Parcelable {
    /**
     * Both reads use !!, so a parcel holding a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(font)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontAndColorModel> {
        override fun createFromParcel(parcel: Parcel): FontAndColorModel {
            return FontAndColorModel(parcel)
        }

        override fun newArray(size: Int): Array<FontAndColorModel?> {
            return arrayOfNulls(size)
        }
    }
}
