/*
 * Carries an optional list of cities from a response and parcels it as a presence flag, a count
 * and then each city in turn. The parcel constructor mirrors writeToParcel, so a null list comes
 * back null and an empty list comes back empty. Each city writes its own fields and towns.
 */
package com.valdefen.android.data.remote.model.turkeycities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class GetTurkeyCitiesResponse(
    @SerializedName("cities")
    var cities: ArrayList<TurkeyCityModel>? = null
) : BaseResponse() {

    // The list is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            ArrayList<TurkeyCityModel>().apply {
                repeat(parcel.readInt()) {
                    add(TurkeyCityModel.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Writes 1, the size and then each city, e.g. two cities give 1, 2 and their data;
            // with no list, only 0 is written.
            cities?.let { cities ->
                writeInt(1)
                writeInt(cities.size)
                cities.forEach {
                    it.writeToParcel(this, 0)
                }
            } ?: writeInt(0)

        }
    }

    /**
     * Rebuilds the response from a parcel by calling the constructor that reads the flag and the
     * cities.
     */
    companion object CREATOR : Parcelable.Creator<GetTurkeyCitiesResponse> {
        override fun createFromParcel(parcel: Parcel): GetTurkeyCitiesResponse {
            return GetTurkeyCitiesResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetTurkeyCitiesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
