/*
 * Wraps the optional list of child items of a feed entry and parcels it as a presence flag, a
 * count, then each InstaMedia in turn.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaChildren(@SerializedName("data") val data: List<InstaMedia>?) : Parcelable {
    constructor() : this(null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null data writes only 0, while a list of three writes 1, 3, then three items, which
        // createFromParcel reads back in that order.
        if (data != null) { parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (element in data) element.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<MediaChildren> {
        /**
         * Child items are InstaMedia that may hold their own children, so reading recurses.
         */
        override fun createFromParcel(parcel: Parcel): MediaChildren = MediaChildren(
                if (parcel.readInt() != 0)
                    mutableListOf<InstaMedia>().apply { repeat(parcel.readInt()) {
                        add(InstaMedia.createFromParcel(parcel)) } }
                else null)
        override fun newArray(size: Int) = arrayOfNulls<MediaChildren>(size)
    }
}
