/*
 * Models one feed item: its id, type, media URL, optional child items and a local selection flag.
 * Children hold more InstaMedia, so parcelling recurses through MediaChildren, and every write
 * step must mirror CREATOR's read order.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstaMedia(
    @SerializedName("id") val id: String?,
    @SerializedName("media_type") val media_type: String?,
    @SerializedName("media_url") val media_url: String?,
    @SerializedName("children") val children: MediaChildren?,
    var isSelected:Boolean
) : Parcelable {
    constructor() : this("", "", "", null, false)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(media_type)
        parcel.writeString(media_url)
        // A 1 or 0 flag comes before the children so the reader knows whether a MediaChildren
        // follows.
        if (children != null) {
            parcel.writeInt(1)
            children.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The flag is stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<InstaMedia> {
        override fun createFromParcel(parcel: Parcel) = InstaMedia(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) MediaChildren.createFromParcel(parcel) else null,
            parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<InstaMedia>(size)
    }
}
