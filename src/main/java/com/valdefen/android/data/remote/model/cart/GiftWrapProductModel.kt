/*
 * Carries the gift-wrap product offered for a cart product. It uses the same JSON keys as
 * CartProductModel minus the nested gift-wrap field, is parsed by Gson and moves between Android
 * components as a Parcelable. Writing and reading follow one fixed field order, with int presence
 * flags before id, price and isGiftWrapAddable and plain nullable strings for name, type and
 * image.
 */
package com.valdefen.android.data.remote.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.PriceModel

data class GiftWrapProductModel(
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
    val isGiftWrapAddable: Boolean? = null
):Parcelable
{

    // Must consume exactly what writeToParcel produced, because CartProductModel reads its next
    // field from the same Parcel right after this object, and one missed flag would shift every
    // later read.
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) PriceModel.CREATOR.createFromParcel(source) as PriceModel else null,
            if (source.readInt() != 0) source.readInt() != 0 else null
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
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiftWrapProductModel> = object : Parcelable.Creator<GiftWrapProductModel> {
            override fun createFromParcel(source: Parcel): GiftWrapProductModel = GiftWrapProductModel(source)
            override fun newArray(size: Int): Array<GiftWrapProductModel?> = arrayOfNulls(size)
        }
    }

}
