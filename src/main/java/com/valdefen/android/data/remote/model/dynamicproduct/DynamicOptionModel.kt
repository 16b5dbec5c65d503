/*
 * Holds one selectable option with its title, image URL and a mutable selection flag, and moves it
 * through a Parcel in the order title, image URL, flag. isSelected has no SerializedName, so Gson
 * maps it by its property name.
 */
package com.valdefen.android.data.remote.model.dynamicproduct

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DynamicOptionModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    var isSelected: Boolean
) : Parcelable {
    /**
     * The flag comes back true for any nonzero int, which matches the 1 or 0 written by
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicOptionModel> {
        override fun createFromParcel(parcel: Parcel): DynamicOptionModel {
            return DynamicOptionModel(parcel)
        }

        override fun newArray(size: Int): Array<DynamicOptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
