/*
 * Holds a login result, with optional contact details, an optional previous receiver address and a
 * merge flag, and flattens it into a Parcel in a fixed field order that createFromParcel reads
 * back one for one. Any change to the order or number of writes must be made in both methods, or
 * later fields will be read from the wrong position.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.valdefen.android.data.remote.model.GetReceiverInfoModel as Address
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("email")
    val email: String?,
    @SerializedName("facebookId")
    val facebookId: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("prevReceiver")
    val prevReceiver: Address?,
    @SerializedName("userGuid")
    val userGuid: String,
    @SerializedName("isMergeAccount")
    val isMergeAccount: Boolean
) : BaseResponse(), Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(facebookId)
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(phone)
        // A 1 or 0 marker tells the reader whether an Address payload follows, so a null receiver
        // costs only one int.
        if (prevReceiver != null) {
            parcel.writeInt(1)
            prevReceiver.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userGuid)
        // The Boolean goes as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isMergeAccount) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            return LoginResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Address.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls<LoginResponse>(size)
        }
    }
}
