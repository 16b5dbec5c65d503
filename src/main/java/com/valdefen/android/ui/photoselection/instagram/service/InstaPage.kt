/*
 * Holds a page's cursors and its next-page link, parcelled as a presence flag, the optional
 * cursors, then the nullable next string.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstaPage(
    @SerializedName("cursors") val cursors: InstaCursor?,
    @SerializedName("next") val next: String?
) : Parcelable {
    constructor() : this(null, null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 1 means an InstaCursor follows; flag 0 means none, and the reader goes straight to
        // next.
        if (cursors != null) {
            parcel.writeInt(1)
            cursors.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(next)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<InstaPage> {
        /**
         * The flag must be read before next so the reads stay aligned with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = InstaPage(
            if (parcel.readInt() != 0) InstaCursor.createFromParcel(parcel) else null,
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<InstaPage>(size)
    }
}
