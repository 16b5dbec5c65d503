/*
 * Wraps an optional nested payment model from JSON and parcels it behind a one-int presence flag,
 * leaving the nested model's own fields to its Parcelable code.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class CreditCardPaymentResponse(
    @SerializedName("data")
    var data: FenneFenResponseModel? = null
) : BaseResponse() {
    /**
     * After a nonzero flag, FenneFenResponseModel's creator reads the nested fields from the
     * current position; a 0 flag gives null data.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0)
            FenneFenResponseModel.CREATOR.createFromParcel(parcel)
        else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it.
        val data = this.data
        // A presence flag (1 = present, 0 = null) precedes the nested model
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditCardPaymentResponse> {
        override fun createFromParcel(parcel: Parcel): CreditCardPaymentResponse {
            return CreditCardPaymentResponse(parcel)
        }

        override fun newArray(size: Int): Array<CreditCardPaymentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
