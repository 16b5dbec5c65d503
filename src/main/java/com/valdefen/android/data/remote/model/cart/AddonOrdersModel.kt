/*
 * Describes one addon order line with an optional nested CartProductModel, and flattens it into a
 * Parcel field by field. Creator reads the same sequence back, so adding, removing or reordering a
 * field means changing both writeToParcel and createFromParcel together.
 */
package com.valdefen.android.data.remote.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddonOrdersModel(@SerializedName("id") val id: Int? = null,
                            @SerializedName("addonOrderId") val addonOrderId: Int? = null,
                            @SerializedName("quantity") val quantity: Int? = null,
                            @SerializedName("itemCount") val itemCount: Int? = null,
                            @SerializedName("orderItemPriceString") val orderItemPriceString: String? = null,
                            @SerializedName("isEditable") val isEditable: Boolean? = null,
                            @SerializedName("product") val product: CartProductModel? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable Ints and the Boolean each get a leading marker: quantity = 3 writes 1 then 3, while
     * a null quantity writes only 0, so the reader knows whether a value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        if (addonOrderId != null) {
            parcel.writeInt(1)
            parcel.writeInt(addonOrderId)
        } else {
            parcel.writeInt(0)
        }
        if (quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        } else {
            parcel.writeInt(0)
        }
        if (itemCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(itemCount)
        } else {
            parcel.writeInt(0)
        }
        // The string needs no marker because writeString already encodes null.
        parcel.writeString(orderItemPriceString)
        if (isEditable != null) {
            parcel.writeInt(1)
            // After its presence marker 1, the Boolean is stored as an int, 1 for true and 0 for
            // false.
            parcel.writeInt(if (isEditable) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (product != null) {
            parcel.writeInt(1)
            // The product is written inline in the same Parcel after its marker, so
            // CartProductModel.CREATOR must consume exactly those bytes at the same point when
            // reading.
            product.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<AddonOrdersModel> {
        override fun createFromParcel(parcel: Parcel): AddonOrdersModel {
            // Arguments are evaluated left to right, so each marker read is directly followed by
            // its value read, which matches the write order.
            return AddonOrdersModel(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) CartProductModel.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<AddonOrdersModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }
}
