package com.valdefen.android.ui.photoselection.facebook.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One photo of a Facebook album page (AlbumPhotoContainer.data): its id and its image sizes, the
 * first of which is shown and uploaded. isSelected is the picker's own flag.
 */
data class FbPhoto(
    @SerializedName("id") val id: String?,
    @SerializedName("images") val images: ArrayList<Image>?,
    var isSelected: Boolean
) : Parcelable {

    data class Image(@SerializedName("source") val source: String?)

    /**
     * Layout is the id, the image sources as a string list (a null list as -1 by writeStringList),
     * then isSelected as 0/1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(images?.map { it.source })
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FbPhoto> {
        override fun createFromParcel(parcel: Parcel) = FbPhoto(
            parcel.readString(),
            parcel.createStringArrayList()?.mapTo(ArrayList()) { Image(it) },
            parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<FbPhoto?> = arrayOfNulls(size)
    }
}
