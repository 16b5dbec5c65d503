/*
 * Holds the popular-search texts and the search categories of a response, and flattens both lists
 * into a parcel. Each list is written as its size followed by its items. The parcel constructor
 * reads them back in the same order, so both sides must change together. The item classes handle
 * their own fields, and this class only frames them with counts.
 */
package com.valdefen.android.data.remote.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

/**
 * Popüler aramaları temsil eden veri modeli.
 */
data class PopularSearchResponse(
    @SerializedName("popularSearch")
    var popularSearch : ArrayList<PopularSearchModel>,
    @SerializedName("categories")
    var categories : ArrayList<SearchCategoryModel>) : BaseResponse() {

    constructor(parcel : Parcel) :
        this(
            ArrayList<PopularSearchModel>().apply {
                // The count read here is the size written first, e.g. 2 reads two
                // PopularSearchModel entries before the category count is read.
                repeat(parcel.readInt()) {
                    add(PopularSearchModel.CREATOR.createFromParcel(parcel))
                }
            }, ArrayList<SearchCategoryModel>().apply {
                repeat(parcel.readInt()) {
                    add(SearchCategoryModel.CREATOR.createFromParcel(parcel))
                }
            }
        )

    override fun writeToParcel(parcel : Parcel, flags : Int) {
        popularSearch.run {
            parcel.writeInt(size)
            for (popularSearch in this) {
                popularSearch.writeToParcel(parcel, 0)
            }
        }

        // Categories follow the search texts, which matches the order the parcel constructor reads
        // them in.
        categories.run {
            parcel.writeInt(size)
            for (category in this) {
                category.writeToParcel(parcel, 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PopularSearchResponse> {
        override fun createFromParcel(parcel : Parcel) : PopularSearchResponse {
            return PopularSearchResponse(parcel)
        }

        override fun newArray(size : Int) : Array<PopularSearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
