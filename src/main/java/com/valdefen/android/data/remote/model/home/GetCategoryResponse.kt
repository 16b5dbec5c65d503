/*
 * Holds one category and its list of feed items, decoded by Gson and made parcelable on top of
 * BaseResponse. In the parcel, an item count comes first, then each item as HomeFeedProductModel
 * writes it, then the category. The Parcel constructor reads them back in that same order, so both
 * sides must change together.
 */
package com.valdefen.android.data.remote.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class GetCategoryResponse(
    @SerializedName("items")
    var items: ArrayList<HomeFeedProductModel>,
    @SerializedName("category")
    var categoryModel: CategoryModel
) : BaseResponse() {
    constructor(parcel: Parcel) : this(
        mutableListOf<HomeFeedProductModel>().apply {
            // The count written first drives this loop: an empty list stores 0, and no items are
            // read.
            repeat(parcel.readInt()) {
                add(HomeFeedProductModel.createFromParcel(parcel))
            }
        }.run { arrayListOf(*this.toTypedArray()) },
        CategoryModel.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, 0)
        }
        categoryModel.writeToParcel(parcel, 0)

    }

    companion object CREATOR : Parcelable.Creator<GetCategoryResponse> {
        override fun createFromParcel(parcel: Parcel): GetCategoryResponse {
            return GetCategoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetCategoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
