/*
 * Wraps the home feed list found under the data key and parcels it as a count followed by each
 * HomeFeedProductModel in list order.
 */
package com.valdefen.android.data.remote.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class HomeFeedResponse(
    @SerializedName("data")
    var homeFeed: ArrayList<HomeFeedProductModel>
) : BaseResponse(){
    constructor(parcel: Parcel) : this(
        mutableListOf<HomeFeedProductModel>().apply {
            // Reads exactly as many items as the stored count. Each item must have been written by
            // HomeFeedProductModel.writeToParcel so that its own presence flags line up.
            repeat(parcel.readInt()) {
                add(HomeFeedProductModel.createFromParcel(parcel))
            }
        }.run { arrayListOf(*this.toTypedArray())}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(homeFeed.size)
        homeFeed.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HomeFeedResponse> {
        override fun createFromParcel(parcel: Parcel): HomeFeedResponse {
            return HomeFeedResponse(parcel)
        }

        override fun newArray(size: Int): Array<HomeFeedResponse?> {
            return arrayOfNulls(size)
        }
    }
}
