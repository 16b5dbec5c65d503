/*
 * Carries the short-lived token reply, filled by Gson from the access_token key and parcelled as
 * one nullable string.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class models instagram api token response
 */
data class IGTokenResponse(@SerializedName("access_token") val access_token:String?) : Parcelable {
    constructor() : this("")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<IGTokenResponse> {
        /**
         * Reads back the single string written by writeToParcel, so a null token stays null after
         * a round trip.
         */
        override fun createFromParcel(parcel: Parcel) = IGTokenResponse(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<IGTokenResponse>(size)
    }
}
