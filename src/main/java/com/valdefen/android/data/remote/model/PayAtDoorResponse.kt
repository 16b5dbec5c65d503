/*
 * Holds the transaction id returned for a pay-at-door request and moves it through a Parcel as a
 * single int.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class PayAtDoorResponse(
    @SerializedName("transId")
    var transId: Int
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transId)
    }

    companion object CREATOR : Parcelable.Creator<PayAtDoorResponse> {
        override fun createFromParcel(parcel: Parcel): PayAtDoorResponse {
            // Reads back the one int that writeToParcel wrote; the id cannot be null, so no
            // presence flag is needed.
            return PayAtDoorResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PayAtDoorResponse?> {
            return arrayOfNulls(size)
        }
    }

}
