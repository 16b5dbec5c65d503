/*
 * Pairs an emoji's image URL with its symbol, both decoded by Gson from JSON, and makes it
 * Parcelable. Its Parcel layout is just the two strings in that order, and since writeString and
 * readString carry null values, either field may be null.
 */
package com.valdefen.android.data.remote.model.productwithtext

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Emoji(
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @SerializedName("symbol")
    var symbol: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(symbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Emoji> {
        override fun createFromParcel(parcel: Parcel): Emoji {
            return Emoji(parcel)
        }

        override fun newArray(size: Int): Array<Emoji?> {
            return arrayOfNulls(size)
        }
    }


}
