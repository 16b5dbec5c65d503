/*
 * Wraps the basket returned by a cart call together with the id of a newly created basket item,
 * and round-trips both through a Parcel in the order basket, then item id.
 */
package com.valdefen.android.data.remote.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class GetCartResponse(
        @SerializedName("basket")
        var basketModel: CartBasketModel? = null,
        @SerializedName("createdBasketItemId")
        var createdBasketItemId: Int? = null
):BaseResponse()
{
    /**
     * Each field is preceded by a flag, so a response that holds only createdBasketItemId 7 is
     * read as 0, then 1, then 7.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) CartBasketModel.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) source.readInt() else null
    )

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        basketModel?.let { writeInt(1); it.writeToParcel(this, 0) } ?: writeInt(0)
        createdBasketItemId?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetCartResponse> = object : Parcelable.Creator<GetCartResponse> {
            override fun createFromParcel(source: Parcel): GetCartResponse = GetCartResponse(source)
            override fun newArray(size: Int): Array<GetCartResponse?> = arrayOfNulls(size)
        }
    }

}
