/*
 * Holds one page of feed items plus optional paging info. The list is parcelled as a count
 * followed by each item, then a presence flag and the page.
 */
package com.valdefen.android.ui.photoselection.instagram.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstaMediaResponse(
    /**
     * Data class models responses from connected user feed
     */
    @SerializedName("data") val data: List<InstaMedia>,
    @SerializedName("paging") val paging: InstaPage?
) : Parcelable {
    constructor() : this(emptyList(), null)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For two items and a page, the parcel holds 2, item, item, 1, page; without the count,
        // the reader could not tell where the list ends.
        parcel.writeInt(data.size)
        for (element in data) element.writeToParcel(parcel, 0)
        if (paging != null) {
            parcel.writeInt(1)
            paging.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<InstaMediaResponse> {
        override fun createFromParcel(parcel: Parcel) = InstaMediaResponse(
            mutableListOf<InstaMedia>().apply { repeat(parcel.readInt()) {
                add(InstaMedia.createFromParcel(parcel)) } },
            if (parcel.readInt() != 0) InstaPage.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int) = arrayOfNulls<InstaMediaResponse>(size)
    }
}
