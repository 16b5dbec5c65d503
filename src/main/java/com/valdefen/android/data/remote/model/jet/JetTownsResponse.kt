/*
 * Holds the town list found under the towns key, as a BaseResponse subtype that parcels it as a
 * count followed by one place record per town.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class JetTownsResponse(
    @SerializedName("towns") var towns: ArrayList<AddressPlaceModel>
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // The count comes first so the reader knows how many records to take, and an empty
            // list writes just 0.
            writeInt(towns.size)
            towns.forEach { it.writeToParcel(this,0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<JetTownsResponse> {
        override fun createFromParcel(parcel: Parcel): JetTownsResponse {
            return JetTownsResponse(
                towns = ArrayList<AddressPlaceModel>().apply {
                    // Towns are read in the written order, which keeps the original list order.
                    repeat(parcel.readInt()){
                        add(AddressPlaceModel.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<JetTownsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
