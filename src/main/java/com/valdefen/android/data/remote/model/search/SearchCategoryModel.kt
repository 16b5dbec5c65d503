/*
 * Describes a search category with a title, an image URL and an optional numeric id. It parcels as
 * two strings and then a flagged id.
 */
package com.valdefen.android.data.remote.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchCategoryModel(
    @SerializedName("title")
    var title : String?,
    @SerializedName("imageUrl")
    var imageUrl : String?,
    @SerializedName("id")
    var id : Int?) : Parcelable {
    // The id is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel : Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(
        parcel : Parcel, flags : Int
    ) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        // A present id writes 1 and then its value, and a null id writes only 0, e.g. id 7 gives
        // 1, 7 while null gives a single 0 that the reader turns back into null.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * Rebuilds categories from a parcel; PopularSearchResponse calls createFromParcel once for
     * each category entry.
     */
    companion object CREATOR : Parcelable.Creator<SearchCategoryModel> {
        override fun createFromParcel(parcel : Parcel) : SearchCategoryModel {
            return SearchCategoryModel(parcel)
        }

        override fun newArray(size : Int) : Array<SearchCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
