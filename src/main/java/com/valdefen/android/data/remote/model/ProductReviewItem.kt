/*
 * Holds one product review, every field nullable, and copies it to and from a Parcel in a fixed
 * order: name, comment, rating, date, photo. Strings go through writeString and readString, which
 * carry null themselves, so only the Double rating needs an extra flag.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductReviewItem(
    @SerializedName("name")
    val name: String?,

    @SerializedName("comment")
    val comment: String?,

    @SerializedName("rating")
    val rating: Double?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("photoDisplay")
    val photoDisplay: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(comment)
        // A rating of 4.5 is written as 1 then 4.5; null becomes a single 0 and reads back as
        // null.
        if (rating != null) {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(date)
        parcel.writeString(photoDisplay)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductReviewItem> {
        override fun createFromParcel(parcel: Parcel) = ProductReviewItem(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProductReviewItem>(size)
    }
}
