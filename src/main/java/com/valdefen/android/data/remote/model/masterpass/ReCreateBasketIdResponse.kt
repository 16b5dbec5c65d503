/*
 * Carries the basket id returned when a basket id is recreated. Gson maps it from the basketId
 * JSON key, and it is parceled with a presence flag so a missing id stays null.
 */
package com.valdefen.android.data.remote.model.masterpass

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class ReCreateBasketIdResponse(
        @SerializedName("basketId")
        var basketId: Int?) : BaseResponse() {

    /**
     * A zero flag yields null without reading further. Any other flag reads the next int as the
     * id, so flags 1 then 42 give basketId 42.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (basketId != null) {
            parcel.writeInt(1)
            parcel.writeInt(basketId!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReCreateBasketIdResponse> {
        override fun createFromParcel(parcel: Parcel): ReCreateBasketIdResponse {
            return ReCreateBasketIdResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReCreateBasketIdResponse?> {
            return arrayOfNulls(size)
        }
    }
}
