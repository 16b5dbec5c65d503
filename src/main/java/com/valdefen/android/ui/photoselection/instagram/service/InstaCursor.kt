/*
 * Holds the after and before paging cursors of a media page, parcelled as two strings in the same
 * order CREATOR reads them back.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstaCursor(
    @SerializedName("after") val after: String,
    @SerializedName("before") val before: String
) : Parcelable {
    constructor() : this("", "")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(after)
        parcel.writeString(before)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<InstaCursor> {
        /**
         * Both fields are non-null, so a null string read from the parcel becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel) = InstaCursor(
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )
        override fun newArray(size: Int) = arrayOfNulls<InstaCursor>(size)
    }
}
