/*
 * Carries a list of HoodModel items from a remote response through an Android Parcel as a count
 * followed by each item's own payload, read back in the same order.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class HoodResponse(
    @SerializedName("hoods")
    var hoods: ArrayList<HoodModel>
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes only 0, because 0..-1 is an empty range, and the reader then builds
        // an empty list.
        parcel.writeInt(hoods.size)
        for (i in 0..hoods.size - 1) {
            hoods[i].writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HoodResponse> {
        override fun createFromParcel(parcel: Parcel): HoodResponse {
            val ln = parcel.readInt()
            var tempHoods = ArrayList<HoodModel>(ln)
            for (i in 0..ln - 1) {
                tempHoods.add(HoodModel.CREATOR.createFromParcel(parcel))
            }
            return HoodResponse(tempHoods)
        }

        override fun newArray(size: Int): Array<HoodResponse?> {
            return arrayOfNulls(size)
        }
    }
}
