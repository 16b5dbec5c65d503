/*
 * Holds the profile reply of id, username and media count, filled by Gson from the JSON keys. It
 * is parcelled as two nullable strings then an int, which CREATOR reads back in the same order.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstagramUser(
    /** Model Instagram User ID , username and post count data.  */
    @SerializedName("id") val id: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("media_count") val media_count: Int
) : Parcelable {
    /**
     * Gives an empty id and username with a zero count.
     */
    constructor() : this("", "", 0)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(username)
        parcel.writeInt(media_count)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<InstagramUser> {
        override fun createFromParcel(parcel: Parcel) = InstagramUser(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<InstagramUser>(size)
    }
}
