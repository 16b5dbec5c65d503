/*
 * Describes one selectable product option, with its colors, image, id and default marker, as
 * decoded by Gson from JSON. Its Parcel layout mixes plain strings, which carry null themselves,
 * with a presence int before each nullable Boolean and Int. The constructor must read the five
 * fields in declaration order.
 */
package com.valdefen.android.data.remote.model.productwithtext

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductWithTextOption(
    @SerializedName("hexColor")
    var hexColor: String?,
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @SerializedName("isDefaultOption")
    var isDefaultOption: Boolean?,
    @SerializedName("optionId")
    var optionId: Int?,
    @SerializedName("productColor")
    var productColor: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hexColor)
        parcel.writeString(imageUrl)
        isDefaultOption?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        optionId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(productColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductWithTextOption> {
        override fun createFromParcel(parcel: Parcel): ProductWithTextOption {
            return ProductWithTextOption(parcel)
        }

        override fun newArray(size: Int): Array<ProductWithTextOption?> {
            return arrayOfNulls(size)
        }
    }


}
