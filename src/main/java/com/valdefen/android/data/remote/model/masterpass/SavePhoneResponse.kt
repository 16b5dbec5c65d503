/*
 * Holds an id, email and phone that Gson fills from the JSON keys of the same names, and lets them
 * cross a Parcel. writeToParcel writes id, email, phone in that order, and CREATOR reads them back
 * in that same order.
 */
package com.valdefen.android.data.remote.model.masterpass

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class SavePhoneResponse (
    @SerializedName("id")
        var id: Int,

    @SerializedName("email")
        var email: String,

    @SerializedName("phone")
        var phone: String

) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(email)
        parcel.writeString(phone)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavePhoneResponse> = object : Parcelable.Creator<SavePhoneResponse> {
            // The arguments are read left to right, in the order writeToParcel wrote them; if
            // either string comes back null, the !! throws NullPointerException.
            override fun createFromParcel(source: Parcel): SavePhoneResponse = SavePhoneResponse(
                source.readInt(),
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<SavePhoneResponse?> = arrayOfNulls(size)
        }
    }
}
