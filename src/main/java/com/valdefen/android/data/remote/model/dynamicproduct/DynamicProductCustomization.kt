/*
 * Groups a product's name, photo URL and its list of CustomizationData fields, as parsed by Gson,
 * and copies the whole tree into and out of a Parcel. The list is stored as a presence marker, a
 * count and then each CustomizationData record written by that class's own writeToParcel, followed
 * by the two strings. The private constructor reads the same sequence back and hands each element
 * to CustomizationData.CREATOR.
 */
package com.valdefen.android.data.remote.model.dynamicproduct

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DynamicProductCustomization(
    @SerializedName("customizationData")
    var customizationData: ArrayList<CustomizationData>?,
    @SerializedName("photoUrl")
    val photoUrl: String?,
    @SerializedName("productName")
    val productName: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null else {
                val list = parcel.readInt()
                (1..list).mapTo(ArrayList<CustomizationData>(list)) {
                    CustomizationData.CREATOR.createFromParcel(parcel)
                }
            }
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // customizationData is a var, so it is copied to a local val; this lets Kotlin smart-cast
        // it as non-null, and the size and the items written both come from that one list.
        val customizationData = this.customizationData
        if (customizationData != null) {
            parcel.writeInt(1)
            parcel.writeInt(customizationData.size)
            customizationData.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(photoUrl)
        parcel.writeString(productName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicProductCustomization> {
        override fun createFromParcel(parcel: Parcel): DynamicProductCustomization {
            return DynamicProductCustomization(parcel)
        }

        override fun newArray(size: Int): Array<DynamicProductCustomization?> {
            return arrayOfNulls(size)
        }
    }
}
