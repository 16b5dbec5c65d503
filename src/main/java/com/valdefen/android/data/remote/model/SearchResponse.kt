/*
 * Holds a search result list of HomeFeedProductModel read from the JSON key items. It writes the
 * list to a Parcel as a size followed by each model's own parcel data, and CREATOR reads the size
 * back before that many models.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

data class SearchResponse(
    @SerializedName("items")
    var homeFeed: ArrayList<HomeFeedProductModel>
) : BaseResponse() {

    /**
     * The list is non-null, so no presence flag is written. An empty list writes only the size 0
     * and reads back as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(homeFeed.size)
        for (model in homeFeed) {
            model.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResponse {
            return SearchResponse(
                parcel.readInt().let { size -> ArrayList<HomeFeedProductModel>(size).apply { repeat(size) { add(HomeFeedProductModel.createFromParcel(parcel)) } } }
            )
        }

        override fun newArray(size: Int): Array<SearchResponse?> = arrayOfNulls(size)
    }
}
