/*
 * Holds one cart line as parsed by Gson through the SerializedName keys, and carries it between
 * Android components as a Parcelable. writeToParcel flattens the fields in declaration order and
 * nests the addon list, product and option by calling their own writeToParcel. The Parcel
 * constructor reads them back in that same order through each nested type's CREATOR. The two sides
 * share no state, so they must agree field by field on order and flag layout.
 */
package com.valdefen.android.data.remote.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartProductItemModel(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("isEditable")
    var isEditable: Boolean? = null,

    @SerializedName("isGiftWrapAdded")
    var isGiftWrapAdded: Boolean? = null,

    @SerializedName("itemCount")
    var itemCount: Int? = null,

    @SerializedName("quantity")
    var quantity: Int? = null,

    @SerializedName("orderItemPriceString")
    var orderItemPriceString: String? = null,

    @SerializedName("addonOrders")
    val addonOrders: ArrayList<AddonOrdersModel>? = null,

    @SerializedName("product")
    val product: CartProductModel? = null,

    @SerializedName("orderProductOption")
    val orderProductOption:OrderProductOptionModel? = null
):Parcelable
{
    // Reads one int flag for each nullable number or boolean, then reads the value only when the
    // flag is non-zero; any non-zero int becomes true, so a true written as 1 comes back true.
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            if (source.readInt() != 0) {
                // The count written by writeToParcel comes before the items, so a flag of 1
                // followed by a size of 0 gives an empty list, not null.
                val size = source.readInt()
                ArrayList<AddonOrdersModel>(size).apply {
                    repeat(size) { add(AddonOrdersModel.CREATOR.createFromParcel(source)) }
                }
            } else null,
            if (source.readInt() != 0) CartProductModel.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) OrderProductOptionModel.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        id?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        isEditable?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
        isGiftWrapAdded?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
        itemCount?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        quantity?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        // No flag is needed here because the Parcel string methods carry null themselves, which
        // matches the plain readString in the constructor.
        writeString(orderItemPriceString)
        addonOrders?.let {
            writeInt(1)
            writeInt(it.size)
            for (addonOrder in it) {
                addonOrder.writeToParcel(this, 0)
            }
        } ?: writeInt(0)
        product?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
        orderProductOption?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the form Android looks up when it recreates
         * Parcelables.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CartProductItemModel> = object : Parcelable.Creator<CartProductItemModel> {
            override fun createFromParcel(source: Parcel): CartProductItemModel = CartProductItemModel(source)
            override fun newArray(size: Int): Array<CartProductItemModel?> = arrayOfNulls(size)
        }
    }


}
