/*
 * Represents a text color choice with an id, an image URL and a color string from JSON, plus an
 * isSelected flag that has no key. It is Parcelable with a fixed layout of three strings then one
 * int, and ProductWithText reads lists of it through CREATOR.
 */
package com.valdefen.android.data.remote.model.productwithtext

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextColor(
    @SerializedName("id")
    var id: String?,
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @SerializedName("textColor")
    var textColor: String?,
    //custom
    var isSelected: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(textColor)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextColor> {
        override fun createFromParcel(parcel: Parcel): TextColor {
            return TextColor(parcel)
        }

        override fun newArray(size: Int): Array<TextColor?> {
            return arrayOfNulls(size)
        }
    }


}
