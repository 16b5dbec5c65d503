/*
 * Wraps one popular-search text, which is read from the JSON field text and parcelled as a single
 * string.
 */
package com.valdefen.android.data.remote.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Popüler aramaları temsil eden veri modeli.
 */
data class PopularSearchModel(
    @SerializedName("text")
    var text : String?) : Parcelable {
    /**
     * Reads back the single string that writeToParcel wrote, so a null text comes back as null.
     */
    constructor(parcel : Parcel) : this(parcel.readString())

    override fun writeToParcel(
        parcel : Parcel, flags : Int
    ) {
        parcel.writeString(text)
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * Lets the Android parcel framework rebuild instances; newArray returns an all-null array for
     * the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<PopularSearchModel> {
        override fun createFromParcel(parcel : Parcel) : PopularSearchModel {
            return PopularSearchModel(parcel)
        }

        override fun newArray(size : Int) : Array<PopularSearchModel?> {
            return arrayOfNulls(size)
        }
    }
}
