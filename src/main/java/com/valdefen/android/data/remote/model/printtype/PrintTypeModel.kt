/*
 * Holds one print type entry decoded by Gson from JSON keys, plus an isSelected flag that has no
 * key, and makes it Parcelable. PrintTypeResponse reads a list of these through CREATOR, so this
 * layout of five strings followed by one int is also part of that parent's Parcel layout.
 */
package com.valdefen.android.data.remote.model.printtype

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrintTypeModel(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("description")
    var description: String? = null,
    //custom
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, because swapping two reads would shift
     * values into the wrong properties without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrintTypeModel> {
        override fun createFromParcel(parcel: Parcel): PrintTypeModel {
            return PrintTypeModel(parcel)
        }

        override fun newArray(size: Int): Array<PrintTypeModel?> {
            return arrayOfNulls(size)
        }
    }


}
