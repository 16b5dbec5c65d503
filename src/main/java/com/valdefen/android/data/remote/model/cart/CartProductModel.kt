/*
 * Describes the product inside a cart line; Gson fills it and it moves between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor walk the same seven fields in the same
 * order, and each hands the price and the gift-wrap product to that type's own Parcelable code.
 * Adding or reordering a field means changing both sides together.
 */
package com.valdefen.android.data.remote.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.PriceModel

data class CartProductModel(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("price")
    val price: PriceModel? = null,

    @SerializedName("isGiftWrapAddable")
    val isGiftWrapAddable: Boolean? = null,

    @SerializedName("giftWrapProduct")
    val giftWrapProduct: GiftWrapProductModel? = null
):Parcelable
{

    // The three strings are read directly because writeString encodes null itself, and every other
    // field starts with an int presence flag; for example, id 5 is stored as 1 then 5, and a null
    // id as a single 0.
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) PriceModel.CREATOR.createFromParcel(source) as PriceModel else null,
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) GiftWrapProductModel.CREATOR.createFromParcel(source) else null
    )

    override fun describeContents() = 0

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        id?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        writeString(name)
        writeString(type)
        writeString(image)
        price?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
        isGiftWrapAddable?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
        giftWrapProduct?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartProductModel> = object : Parcelable.Creator<CartProductModel> {
            override fun createFromParcel(source: Parcel): CartProductModel = CartProductModel(source)
            override fun newArray(size: Int): Array<CartProductModel?> = arrayOfNulls(size)
        }
    }

}
