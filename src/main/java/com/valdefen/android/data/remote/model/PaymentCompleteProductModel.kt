/*
 * Holds one product's id, name and price and copies them through a Parcel; PaymentCompleteModel
 * writes and reads it inline for each entry in its product list.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentCompleteProductModel(@SerializedName("id")
                                var id :Int,
                                       @SerializedName("name")
                                var name:String?,
                                       @SerializedName("price")
                                var price:Double?): Parcelable
{
    override fun describeContents() = 0

    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null, so it is written bare with no presence flag, unlike price.
        parcel.writeInt(id)
        parcel.writeString(name)
        // also returns price itself, so the elvis branch runs only when price is null and writes a
        // lone 0; a price of 12.5 is written as 1, 12.5.
        price?.also {parcel.writeInt(1);parcel.writeDouble(it)}?:parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentCompleteProductModel> {
        override fun createFromParcel(parcel: Parcel): PaymentCompleteProductModel {
                return PaymentCompleteProductModel(
                    parcel.readInt(),
                    parcel.readString(),
                    if(parcel.readInt()!=0){parcel.readDouble()}else{null})
        }

        override fun newArray(size: Int): Array<PaymentCompleteProductModel?> {
            return arrayOfNulls(size)
        }
    }
    //endregion

}
