/*
 * Carries a product's price as Gson reads it from JSON keys of the same names, and lets it pass
 * between Android components as a Parcelable. writeToParcel lays out the six values in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must always
 * change together. The two amounts may be absent and get a presence int in front of them, while
 * the four strings rely on Parcel's own null handling.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PriceModel(
    @SerializedName("discountPrice")
    var discountPrice: Double? = null,

    @SerializedName("originalPrice")
    var originalPrice: Double? = null,
    @SerializedName("discountPriceString")
    var discountPriceString: String? = null,

    @SerializedName("displayPriceString")
    var displayPriceString: String? = null,

    @SerializedName("originalPriceString")
    var originalPriceString: String? = null,

    @SerializedName("currency")
    var currency: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value
        val discountPrice = discountPrice
        // A present amount such as 19.9 is written as the int 1 followed by the double 19.9, while
        // null is written as a lone 0.
        if (discountPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(discountPrice)
        } else {
            parcel.writeInt(0)
        }
        val originalPrice = originalPrice
        if (originalPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(originalPrice)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(discountPriceString)
        parcel.writeString(displayPriceString)
        parcel.writeString(originalPriceString)
        parcel.writeString(currency)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceModel> {
            override fun createFromParcel(parcel: Parcel): PriceModel {
                // Arguments are read positionally in constructor order, and each flag is read just
                // before its double, so a 0 flag skips the double read and the next read lands on
                // discountPriceString.
                return PriceModel(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PriceModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
