/*
 * Wraps an optional PaymentInfoModel and an optional FocPaymentReceivedModel, and parcels each as
 * a 1/0 presence flag followed by that object's own fields written inline, payment info first.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class PaymentInfoResponse(@SerializedName("paymentInfo")
                               var paymentInfoModel: PaymentInfoModel? = null,
                               @SerializedName("focPaymentReceived")
                               var focPaymentReceived: FocPaymentReceivedModel? = null): BaseResponse() {
    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        paymentInfoModel?.also { parcel.writeInt(1);it.writeToParcel(parcel,0)}?:parcel.writeInt(0)
        focPaymentReceived?.also { parcel.writeInt(1);it.writeToParcel(parcel,0)}?:parcel.writeInt(0)
    }
    companion object CREATOR : Parcelable.Creator<PaymentInfoResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentInfoResponse {
            // Kotlin evaluates call arguments left to right as written, so the payment info flag
            // and body are read before the focPaymentReceived ones, matching the write order;
            // swapping the two arguments would misread the parcel.
            return PaymentInfoResponse(if(parcel.readInt() !=0){PaymentInfoModel.createFromParcel(parcel)}else{null},focPaymentReceived=if(parcel.readInt() !=0){FocPaymentReceivedModel.createFromParcel(parcel)}else{null})
        }
        override fun newArray(size: Int): Array<PaymentInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
