/*
 * Holds the count and print type for a cart line; Gson reads it, and it is written to a Parcel as
 * a flagged count followed by the nullable string.
 */
package com.valdefen.android.data.remote.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderProductOptionModel(
    @SerializedName("count")
    val count: Int?,

    @SerializedName("printType")
    val printType: String?
):Parcelable
{
    override fun describeContents() = 0

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        count?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        writeString(printType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProductOptionModel> = object : Parcelable.Creator<OrderProductOptionModel> {
            override fun createFromParcel(source: Parcel): OrderProductOptionModel = OrderProductOptionModel(source)
            override fun newArray(size: Int): Array<OrderProductOptionModel?> = arrayOfNulls(size)
        }
    }

    // Although it is declared after the companion, CREATOR calls this constructor; its read order,
    // count flag and then string, mirrors writeToParcel.
    constructor(source: Parcel) : this(
            if (source.readInt() != 0) source.readInt() else null,
            source.readString()
    )

}
