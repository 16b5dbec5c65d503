/*
 * Holds display-ready price strings for a payment along with a numeric total and wallet amount,
 * and copies it through a Parcel. Only the five string fields take part in parcelling:
 * writeToParcel writes them in declaration order, and createFromParcel reads them back by position
 * into the first five constructor parameters.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentInfoModel (   @SerializedName("payAtDoorPriceString")
                                var payAtDoorPriceString:String? = null,
                                @SerializedName("productsTotalString")
                                var productsTotalString:String? = null,
                                @SerializedName("totalAmountString")
                                var totalAmountString:String? = null,
                                @SerializedName("cargoPriceString")
                                var cargoPriceString:String? = null,
                                @SerializedName("productsTotalBeforeDiscountString")
                                var productsTotalBeforeDiscountString:String? = null,
                                // The Masterpass payment summary's total and the amount the wallet
                                // charges (not parcelled).
                                @SerializedName("totalAmount")
                                var totalAmount:Double? = null,
                                @SerializedName("masterpassAmount")
                                var masterpassAmount:Int? = null): Parcelable {

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Plain writeString calls need no flag because Parcel writes a null string and reads it
        // back as null by itself.
        parcel.writeString(payAtDoorPriceString)
        parcel.writeString(productsTotalString)
        parcel.writeString(totalAmountString)
        parcel.writeString(cargoPriceString)
        parcel.writeString(productsTotalBeforeDiscountString)
    }
    companion object CREATOR : Parcelable.Creator<PaymentInfoModel> {
        override fun createFromParcel(parcel: Parcel): PaymentInfoModel {
            // The last two parameters take their null defaults, so after a round trip totalAmount
            // and masterpassAmount are null even if they were set before writing.
            return PaymentInfoModel(
                parcel.readString(), //payAtDoorPriceString
                parcel.readString(), //productsTotalString
                parcel.readString(), //totalAmountString
                parcel.readString(), //cargoPriceString
                parcel.readString() //productsTotalBeforeDiscountString
            )
        }

        override fun newArray(size: Int): Array<PaymentInfoModel?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
