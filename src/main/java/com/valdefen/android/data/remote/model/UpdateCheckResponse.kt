/*
 * Holds an update link and an integer updateStatus parsed from JSON, and writes them to a Parcel
 * in that order: string first, then int.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class UpdateCheckResponse(
    @SerializedName("link")
    var link: String,
    @SerializedName("updateStatus")
    var updateStatus: Int
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeInt(updateStatus)
    }

    companion object CREATOR : Parcelable.Creator<UpdateCheckResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateCheckResponse {
            // The !! needs link to have been non-null when written. A null string in the parcel
            // makes this throw a NullPointerException.
            return UpdateCheckResponse(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<UpdateCheckResponse?> = arrayOfNulls(size)
    }

}
