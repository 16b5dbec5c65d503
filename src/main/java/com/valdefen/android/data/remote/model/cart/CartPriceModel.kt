/*
 * Holds a cart total as a number, its display string and its currency, and round-trips them
 * through a Parcel. A presence marker goes before the Double, and the strings use plain
 * writeString.
 */
package com.valdefen.android.data.remote.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartPriceModel(@SerializedName("totalAmount") var totalAmount: Double? = null,
                          @SerializedName("totalAmountString") var totalAmountString: String? = null,
                          @SerializedName("currency") var currency: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalAmount != null) {
            parcel.writeInt(1)
            // A present total of 12.5 writes 1 then 12.5; a null total writes only 0, and the
            // reader then skips readDouble.
            parcel.writeDouble(totalAmount!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(totalAmountString)
        parcel.writeString(currency)
    }

    class Creator : Parcelable.Creator<CartPriceModel> {
        override fun createFromParcel(parcel: Parcel): CartPriceModel {
            // The marker is read first, then the Double if it is present, then both strings in
            // write order.
            return CartPriceModel(if (parcel.readInt() != 0) parcel.readDouble() else null, parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CartPriceModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }
}
