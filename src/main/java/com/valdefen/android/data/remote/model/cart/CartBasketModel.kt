/*
 * Groups a cargo date, a price summary and a list of product items. They are written to a Parcel
 * as a string, then the nested price behind a presence marker, then the list behind a marker and a
 * count. Creator reads the same sequence into local variables, which keeps the order explicit.
 */
package com.valdefen.android.data.remote.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartBasketModel(@SerializedName("cargoDate") var cargoDate: String? = null,
                           @SerializedName("price") var cartPriceModel: CartPriceModel? = null,
                           @SerializedName("items") var items: ArrayList<CartProductItemModel>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cargoDate)
        if (cartPriceModel != null) {
            parcel.writeInt(1)
            cartPriceModel!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (items != null) {
            // Presence flag, then item count, then each item
            parcel.writeInt(1)
            // The count tells the reader how many nested items to consume. Two items write 1, 2,
            // item, item, while an empty list writes 1, 0, which keeps it distinct from a null
            // list written as 0 alone.
            parcel.writeInt(items!!.size)
            items!!.forEach {
                it.writeToParcel(parcel, 0)
            }

        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<CartBasketModel> {
        override fun createFromParcel(parcel: Parcel): CartBasketModel {
            val cargoDate = parcel.readString()
            val cartPriceModel = if (parcel.readInt() != 0) CartPriceModel.CREATOR.createFromParcel(parcel) else null
            var items: ArrayList<CartProductItemModel>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                // Presizes the list to the count just read, then reads one item per loop pass
                // until count reaches zero.
                items = ArrayList(count)
                while (count != 0) {
                    items.add(CartProductItemModel.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            return CartBasketModel(cargoDate, cartPriceModel, items)
        }

        override fun newArray(size: Int): Array<CartBasketModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }
}
