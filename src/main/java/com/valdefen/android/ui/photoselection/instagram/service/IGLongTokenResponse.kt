/*
 * Carries the long-lived token reply, a token string and its expires_in count. Gson fills it from
 * the JSON keys, and it moves between Android components as a Parcelable whose string-then-int
 * write order must match CREATOR's read order.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class models long live instagram api token response
 */
data class IGLongTokenResponse(
    @SerializedName("access_token") val access_token:String?,
    @SerializedName("expires_in") val expires_in: Int
) : Parcelable {
    /**
     * Gives an empty token and zero expiry.
     */
    constructor() : this("", 0)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeInt(expires_in)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<IGLongTokenResponse> {
        override fun createFromParcel(parcel: Parcel) = IGLongTokenResponse(parcel.readString(),
            parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<IGLongTokenResponse>(size)
    }
}
