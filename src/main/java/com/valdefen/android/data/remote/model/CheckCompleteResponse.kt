/*
 * Holds two optional integer codes from a JSON response and parcels them, marking each with a
 * presence flag so null survives the round trip.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class CheckCompleteResponse(
        @SerializedName("transId")
        var transId: Int? = null,
        @SerializedName("resultCode")
        var resultCode: Int? = null
) : BaseResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
        parcel.writeInt(if (transId != null) 1 else 0)
        transId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (resultCode != null) 1 else 0)
        resultCode?.let { parcel.writeInt(it) }
    }

    companion object CREATOR : Parcelable.Creator<CheckCompleteResponse> {
        /**
         * Kotlin evaluates the arguments left to right, so each flag and value is consumed in
         * write order; transId 7 with resultCode null is stored as 1, 7, 0 and reads back as 7 and
         * null.
         */
        override fun createFromParcel(parcel: Parcel): CheckCompleteResponse {
            return CheckCompleteResponse(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<CheckCompleteResponse?> {
            return arrayOfNulls(size)
        }
    }
}
