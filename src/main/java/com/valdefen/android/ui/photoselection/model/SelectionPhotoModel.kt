/*
 * Wraps one photo chosen from one of several sources, with the type string saying which of the
 * nullable source fields applies, and lets it move between Android components as a Parcelable.
 * writeToParcel and the parcel constructor must stay in step. Each nullable source is written as a
 * 1 or 0 marker followed by its own parcel data. Every field is read back in the same order it was
 * written.
 */
package com.valdefen.android.ui.photoselection.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.core.main.ui.photos.google.model.GoogleMediaItem

import com.valdefen.android.ui.photoselection.facebook.model.FbPhoto
import com.valdefen.android.ui.photoselection.instagram.service.InstaMedia
import com.valdefen.android.ui.photoselection.storage.util.AlbumFile

import java.util.UUID

/**
 * [type] FACEBOOK, STORAGE OR INSTAGRAM
 */
data class SelectionPhotoModel(
    var type: String,
    var albumFile: AlbumFile? = null,
    var fbPhoto: FbPhoto? = null,
    var instaMedia: InstaMedia? = null,
    var uidd: String = UUID.randomUUID().toString(),
    var photoCount: Int = 1,
    var text: String? = null,
    var uri: Uri? = null,
    var cropperUri: Uri? = Uri.EMPTY,
    // A Google Photos item picked in the Google picker (not parcelled).
    var googleMediaItem: GoogleMediaItem? = null
) : Parcelable {

    /**
     * Gives a remote address only for FACEBOOK items (the first entry of the photo's image list)
     * and INSTAGRAM items. STORAGE and any other type yield null, as does a missing source object.
     */
    val imageUrl: String?
        get() {
            if (type == "FACEBOOK") {
                return fbPhoto?.images?.get(0)?.source
            } else if (type == "INSTAGRAM") {
                return instaMedia?.media_url
            }
            return null
        }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a 0 marker leaves that
     * source null. type and uidd use !!, which holds because writeToParcel writes them from
     * non-null fields.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) AlbumFile.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) FbPhoto.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) InstaMedia.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(SelectionPhotoModel::class.java.classLoader),
        parcel.readParcelable(SelectionPhotoModel::class.java.classLoader)
    ) {


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The 1/0 marker tells the reader whether source data follows. Dropping it on either side
        // would shift every later read.
        albumFile?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        fbPhoto?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?:  parcel.writeInt(0)
        instaMedia?.let  {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(uidd)
        parcel.writeInt(photoCount)
        parcel.writeString(text)
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(cropperUri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectionPhotoModel> {
        override fun createFromParcel(parcel: Parcel): SelectionPhotoModel {
            return SelectionPhotoModel(parcel)
        }

        override fun newArray(size: Int): Array<SelectionPhotoModel?> {
            return arrayOfNulls(size)
        }
    }


}
