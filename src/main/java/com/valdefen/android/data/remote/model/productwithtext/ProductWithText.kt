/*
 * Groups what a text-bearing product offers: emoji choices, product options, text colors and a
 * textLength value, all filled by Gson from JSON. Its Parcelable code writes three nullable lists
 * and one nullable Int, each preceded by a presence int. The constructor must read the four
 * sections in the exact order writeToParcel writes them: emojis, options, colors, then textLength.
 */
package com.valdefen.android.data.remote.model.productwithtext

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductWithText(
    @SerializedName("emojis")
    var emojis: ArrayList<Emoji>?,
    @SerializedName("productWithTextOptions")
    var productWithTextOptions: ArrayList<ProductWithTextOption>?,
    @SerializedName("textColors")
    var textColors: ArrayList<TextColor>?,
    @SerializedName("textLength")
    var textLength: Int?
) : Parcelable {
    // lists are stored as a presence flag, the size, then the items without per-item flags
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it != 0) {
                val size = parcel.readInt()
                ArrayList<Emoji>(size).apply {
                    // Items are read by each type's own CREATOR, so this block depends on the item
                    // classes keeping their read and write orders in step.
                    repeat(size) { add(Emoji.CREATOR.createFromParcel(parcel)) }
                }
            } else null
        },
        parcel.readInt().let {
            if (it != 0) {
                val size = parcel.readInt()
                ArrayList<ProductWithTextOption>(size).apply {
                    repeat(size) { add(ProductWithTextOption.CREATOR.createFromParcel(parcel)) }
                }
            } else null
        },
        parcel.readInt().let {
            if (it != 0) {
                val size = parcel.readInt()
                ArrayList<TextColor>(size).apply {
                    repeat(size) { add(TextColor.CREATOR.createFromParcel(parcel)) }
                }
            } else null
        },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        emojis?.let {
            parcel.writeInt(1)
            // An empty but non-null list writes 1, 0 and comes back as an empty ArrayList, not as
            // null.
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        productWithTextOptions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        textColors?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        // A null textLength writes only 0, while a value of 40 writes 1, 40 and is restored from
        // those two ints, so a value of 0 still survives as 1, 0.
        textLength?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductWithText> {
        override fun createFromParcel(parcel: Parcel): ProductWithText {
            return ProductWithText(parcel)
        }

        override fun newArray(size: Int): Array<ProductWithText?> {
            return arrayOfNulls(size)
        }
    }


}
