/*
 * Holds the shipment countries list parsed from JSON and carries it across a Parcel as a count
 * followed by each CountryModel's own written fields.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class ShipmentCountriesResponse(
    @SerializedName("countries")
    var countries: ArrayList<CountryModel>
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countries.size)
        for (model in countries) {
            model.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShipmentCountriesResponse> {
        override fun createFromParcel(parcel: Parcel): ShipmentCountriesResponse {
            // Reads the count first, then calls CountryModel's CREATOR that many times. With a
            // count of 0 it returns an empty list without reading any further.
            return ShipmentCountriesResponse(
                parcel.readInt().let { size -> ArrayList<CountryModel>(size).apply { repeat(size) { add(CountryModel.CREATOR.createFromParcel(parcel)) } } }
            )
        }

        override fun newArray(size: Int): Array<ShipmentCountriesResponse?> = arrayOfNulls(size)
    }
}
