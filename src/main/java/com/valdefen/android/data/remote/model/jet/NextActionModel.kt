/*
 * Describes one selection in a next-action result as seven nullable strings mapped from JSON by
 * Gson. It is parceled so it can be nested inside NextActionBasketResultModel or sent on its own.
 * The constructor reads the strings in exactly the order writeToParcel writes them. Adding,
 * removing or reordering a field means changing both lists together, or values land in the wrong
 * properties.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NextActionModel(
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("productName")
        val productName: String?,
        @SerializedName("extraInfo")
        val extraInfo: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("selectedBasketItemIdsStr")
        val selectedBasketItemIdsStr: String?,
        @SerializedName("unselectedBasketItemIdsStr")
        val unselectedBasketItemIdsStr: String?,
        @SerializedName("hoodName")
        val hoodName: String?): Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(productName)
        parcel.writeString(extraInfo)
        parcel.writeString(type)
        parcel.writeString(selectedBasketItemIdsStr)
        parcel.writeString(unselectedBasketItemIdsStr)
        parcel.writeString(hoodName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextActionModel> {
        override fun createFromParcel(parcel: Parcel): NextActionModel {
            return NextActionModel(parcel)
        }

        override fun newArray(size: Int): Array<NextActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
