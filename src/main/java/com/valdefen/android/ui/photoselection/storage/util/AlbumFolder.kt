/*
 * Groups AlbumFile entries under a folder name and parcels them as one unit. The list is written
 * inline as the name, a presence flag, the count, then each file through AlbumFile.writeToParcel,
 * and createFromParcel reads the same sequence back. Equality compares the name and the list
 * element by element through AlbumFile.equals.
 */
package com.valdefen.android.ui.photoselection.storage.util

import android.os.Parcel
import android.os.Parcelable

class AlbumFolder(
    var name: String? = null,
    var mAlbumFiles: ArrayList<AlbumFile>? = ArrayList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumFolder) return false

        if (name != other.name) return false
        if (mAlbumFiles != other.mAlbumFiles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (mAlbumFiles?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlbumFolder(name=$name, mAlbumFiles=$mAlbumFiles)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            // Two files give 1, 2 and then both files' fields; a null list gives just 0. An empty
            // list writes 1, 0 and comes back as an empty list, not null.
            if (mAlbumFiles != null) {
                writeInt(1)
                writeInt(mAlbumFiles!!.size)
                for (mAlbumFile in mAlbumFiles!!) {
                    mAlbumFile.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AlbumFolder> {
        override fun createFromParcel(parcel: Parcel): AlbumFolder {
            return parcel.run {
                AlbumFolder(
                    readString(),
                    if (readInt() != 0) readInt().let { size ->
                        ArrayList<AlbumFile>(size).also { files ->
                            var count = size
                            // Counts down from the size read just before, reading one AlbumFile
                            // per pass; a size of 0 adds nothing.
                            while (count != 0) {
                                files.add(AlbumFile.CREATOR.createFromParcel(this))
                                count--
                            }
                        }
                    } else null
                )
            }
        }

        override fun newArray(size: Int): Array<AlbumFolder?> {
            return arrayOfNulls(size)
        }
    }
}
