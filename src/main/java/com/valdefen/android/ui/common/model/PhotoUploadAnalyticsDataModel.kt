/*
 * Holds a product's id, name, type and price for analytics, mapped from JSON through Gson's
 * SerializedName keys and passed between screens as a Parcelable. writeToParcel and CREATOR must
 * agree on field order. The id goes through writeValue rather than writeInt, so a missing id
 * survives as null.
 */
package com.valdefen.android.ui.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.PriceModel

data class PhotoUploadAnalyticsDataModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("price")
    var priceModel: PriceModel? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // CREATOR reads the values back in this order.
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(type)
        // priceModel must be a type that writeValue supports, such as Parcelable, or writing
        // throws.
        parcel.writeValue(priceModel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhotoUploadAnalyticsDataModel> {
        override fun createFromParcel(parcel: Parcel): PhotoUploadAnalyticsDataModel {
            val loader = PhotoUploadAnalyticsDataModel::class.java.classLoader
            return PhotoUploadAnalyticsDataModel(
                parcel.readValue(loader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as PriceModel?
            )
        }

        override fun newArray(size: Int): Array<PhotoUploadAnalyticsDataModel?> = arrayOfNulls(size)
    }
}
