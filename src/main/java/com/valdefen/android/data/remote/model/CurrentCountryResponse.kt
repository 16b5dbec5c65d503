/*
 * Wraps a required CountryModel from JSON and parcels it by writing the country's fields inline,
 * with no presence flag.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class CurrentCountryResponse(
    @SerializedName("country")
    var countryModel: CountryModel
) : BaseResponse() {
    /**
     * Reads the country back through CountryModel's creator at the current position, matching the
     * inline write; the property is non-null, so no flag is read.
     */
    private constructor(parcel: Parcel) : this(
        CountryModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        countryModel.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<CurrentCountryResponse> {
        override fun createFromParcel(parcel: Parcel): CurrentCountryResponse {
            return CurrentCountryResponse(parcel)
        }

        override fun newArray(size: Int): Array<CurrentCountryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
