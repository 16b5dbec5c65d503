/*
 * Bundles the phone number, gift code, basket and receiver ids and card number for a purchase step
 * into one Parcelable argument, written and read in the same field order.
 */
package com.valdefen.android.data.remote.model.masterpass

import android.os.Parcel
import android.os.Parcelable

data class PurchaseMethodArg(var phoneNumber: String, var giftCode: String, var basketId: Int, var receiverId: Int, var creditCardNumber: String):Parcelable {
    /**
     * Every field is non-null, so each string read uses !!, which throws a NullPointerException if
     * the parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(giftCode)
        parcel.writeInt(basketId)
        parcel.writeInt(receiverId)
        parcel.writeString(creditCardNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PurchaseMethodArg> {
        override fun createFromParcel(parcel: Parcel): PurchaseMethodArg {
            return PurchaseMethodArg(parcel)
        }

        override fun newArray(size: Int): Array<PurchaseMethodArg?> {
            return arrayOfNulls(size)
        }
    }
}
