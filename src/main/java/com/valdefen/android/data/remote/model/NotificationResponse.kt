/*
 * Holds the email permission value returned by a remote call and passes it through a Parcel as a
 * single string.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
    @SerializedName("emailPermission")
    var emailPermission: String?
) : BaseResponse(), Parcelable {
    /**
     * Creates a response with no permission value.
     */
    constructor() : this(null) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value is written as null and reads back as null.
        parcel.writeString(emailPermission)
    }

    companion object CREATOR : Parcelable.Creator<NotificationResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationResponse {
            return NotificationResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<NotificationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
