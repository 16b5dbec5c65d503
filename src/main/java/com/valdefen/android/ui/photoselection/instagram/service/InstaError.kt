/*
 * Holds an error body's message, type and numeric code, parcelled as two nullable strings then an
 * int, in a fixed order that CREATOR mirrors.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstaError(
    @SerializedName("message") val message: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("code") val code: Int
) : Parcelable {
    /**
     * Code -1 marks an error built with no values, with message and type left null.
     */
    constructor() : this(null, null, -1)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(type)
        parcel.writeInt(code)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<InstaError> {
        override fun createFromParcel(parcel: Parcel) = InstaError(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<InstaError>(size)
    }
}
