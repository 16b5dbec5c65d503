/*
 * Keeps the chosen city, town and hood as three optional AddressPlaceModel values, filled by Gson
 * from the city, town and hood JSON keys. Each place is parceled as a flag, 1 or 0, and the
 * place's own data follows only when the flag is 1, so nulls survive the round trip.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SelectedJetAddressModel(
        @SerializedName("city")
        var jetCity: AddressPlaceModel?,
        @SerializedName("town")
        var jetTown: AddressPlaceModel?,
        @SerializedName("hood")
        var jetHood: AddressPlaceModel?) : Parcelable {
    /**
     * Reads in city, town, hood order to match writeToParcel. For example, a model with only a
     * town writes 0, then 1 and the town, then 0, and reading that back yields null, the town,
     * null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0)
                AddressPlaceModel.CREATOR.createFromParcel(parcel)
            else null,
            if (parcel.readInt() != 0)
                AddressPlaceModel.CREATOR.createFromParcel(parcel)
            else null,
            if (parcel.readInt() != 0)
                AddressPlaceModel.CREATOR.createFromParcel(parcel)
            else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (jetCity != null) {
            parcel.writeInt(1)
            jetCity!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (jetTown != null) {
            parcel.writeInt(1)
            jetTown!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (jetHood != null) {
            parcel.writeInt(1)
            jetHood!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedJetAddressModel> {
        override fun createFromParcel(parcel: Parcel): SelectedJetAddressModel {
            return SelectedJetAddressModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectedJetAddressModel?> {
            return arrayOfNulls(size)
        }
    }
}
