/*
 * Carries the token and basket id returned by the token request, with Gson mapping the token JSON
 * key onto masterpassToken. Both fields may be null. The string is parceled directly, and the
 * optional basket id goes through a presence flag.
 */
package com.valdefen.android.data.remote.model.masterpass

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class GetMasterpassTokenResponse(
        @SerializedName("token")
        var masterpassToken: String?,
        @SerializedName("basketId")
        var basketId:Int?): BaseResponse() {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(masterpassToken)
        // The flag keeps a null basket id distinct from 0: null writes only 0, while a basket id
        // of 0 writes 1 and then 0.
        if (basketId != null) {
            parcel.writeInt(1)
            parcel.writeInt(basketId!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR: Parcelable.Creator<GetMasterpassTokenResponse> {
        override fun createFromParcel(parcel: Parcel): GetMasterpassTokenResponse {
            return GetMasterpassTokenResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetMasterpassTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
