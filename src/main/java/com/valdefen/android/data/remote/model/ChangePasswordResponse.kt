/*
 * Holds two string fields of a JSON response and carries them through an Android Parcel in a fixed
 * order.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

class ChangePasswordResponse(
    @SerializedName("hasEmail")
    val hasEmail: String? = "",
    @SerializedName("hasPassword")
    val hasPassword: String? = ""
) : BaseResponse() {

    /**
     * Order is hasEmail then hasPassword; createFromParcel reads positionally, so both sides must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hasEmail)
        parcel.writeString(hasPassword)
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcel lookups need.
     */
    companion object CREATOR : Parcelable.Creator<ChangePasswordResponse> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordResponse {
            return ChangePasswordResponse(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ChangePasswordResponse?> {
            return arrayOfNulls(size)
        }
    }
}
