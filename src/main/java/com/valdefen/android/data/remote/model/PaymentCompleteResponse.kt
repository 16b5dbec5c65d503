/*
 * Wraps a single optional PaymentCompleteModel under the JSON key data and parcels it as a
 * presence flag followed by the model's own fields written inline.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class PaymentCompleteResponse(@SerializedName("data") var data:PaymentCompleteModel?): BaseResponse(){
    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data?.also {  parcel.writeInt(1);it.writeToParcel(parcel,0) }?:parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentCompleteResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentCompleteResponse {
            // The flag must be read first; when it is 0 no model fields follow, so nothing else is
            // consumed.
            return PaymentCompleteResponse( if (parcel.readInt()!=0) PaymentCompleteModel.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<PaymentCompleteResponse?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
