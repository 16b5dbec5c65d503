/*
 * Describes a completed payment with currency, gift code, shipping, tax and total amounts, a list
 * of product ids and a list of product models, and copies it through a Parcel. writeToParcel emits
 * each field in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must change together. Nullable numbers carry a 1/0 presence flag before the
 * value. Lists carry a flag, then their size, then their elements, and the product elements are
 * written and read by PaymentCompleteProductModel's own parcel code.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentCompleteModel(@SerializedName("currencyCode")
                                var currencyCode:String?,
                                @SerializedName("giftCode")
                                var giftCode:String?,
                                @SerializedName("shippingCost")
                                var shippingCost:Double?,
                                @SerializedName("taxAmount")
                                var taxAmount:Double?,
                                @SerializedName("totalAmount")
                                var totalAmount:Double?,
                                @SerializedName("productIds")
                                var productIds:ArrayList<Int>?,
                                @SerializedName("products")
                                var products:ArrayList<PaymentCompleteProductModel>?): Parcelable

{
    override fun describeContents() = 0

    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(currencyCode)
        parcel.writeString(giftCode)

        // Each nullable Double takes a 1 flag and the value when set, or just 0 when null, so the
        // reader can tell null apart from 0.0.
        if (shippingCost!=null) {parcel.writeInt(1);parcel.writeDouble(shippingCost!!)}else{parcel.writeInt(0)}
        if (taxAmount!=null) {parcel.writeInt(1);parcel.writeDouble(taxAmount!!)}else{parcel.writeInt(0)}
        if (totalAmount!=null) {parcel.writeInt(1);parcel.writeDouble(totalAmount!!)}else{parcel.writeInt(0)}
        // For example, productIds = [7, 9] writes 1, 2, 7, 9; an empty list writes 1, 0 and an
        // absent one writes 0, so empty and null stay distinct.
        if (productIds!=null) {parcel.writeInt(1);parcel.writeInt(productIds!!.size);for(item in productIds!!){parcel.writeInt(item)}}else{parcel.writeInt(0)}
        // Each product's fields go inline with no length of their own, so the reader must consume
        // exactly what PaymentCompleteProductModel.writeToParcel wrote.
        if (products!=null) {parcel.writeInt(1);parcel.writeInt(products!!.size);for(item in products!!){item.writeToParcel(parcel,0) } }else{parcel.writeInt(0)}

    }
    companion object CREATOR : Parcelable.Creator<PaymentCompleteModel> {
        override fun createFromParcel(parcel: Parcel): PaymentCompleteModel {
            val currencyCodeValues = parcel.readString()
            val giftCodeValues = parcel.readString()
            val shippingCostValues=if (parcel.readInt()!=0) parcel.readDouble() else null
            val taxAmountValues=if (parcel.readInt()!=0) parcel.readDouble() else null
            val totalAmountValues=if (parcel.readInt()!=0) parcel.readDouble() else null

            var productIdsValues:ArrayList<Int>?=null
            if(parcel.readInt()!=0){
                val productIdsSize = parcel.readInt()
                productIdsValues=ArrayList<Int>(productIdsSize)
                // The loop runs exactly size times; with size 0 the range 0 downTo 1 is empty and
                // nothing is read.
                for(x in productIdsSize downTo 1){
                    productIdsValues.add(parcel.readInt())
                }
            }
            var productValues:ArrayList<PaymentCompleteProductModel>?=null
            if(parcel.readInt()!=0){
                val productsSize = parcel.readInt()
                productValues=ArrayList<PaymentCompleteProductModel>(productsSize)
                for(x in productsSize downTo 1){
                    productValues.add(PaymentCompleteProductModel.createFromParcel(parcel))
                }
            }

            return PaymentCompleteModel( currencyCodeValues,
                                         giftCodeValues,
                                         shippingCostValues,
                                         taxAmountValues,
                                         totalAmountValues,
                                         productIdsValues,
                                         productValues)
        }

        override fun newArray(size: Int): Array<PaymentCompleteModel?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
