/*
 * Holds one image's path, thumbnail path, selection flag and optional size, and lets it pass
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order. equals and hashCode both cover all five fields, so two instances match
 * only when path, thumbnail, checked state and size all agree.
 */
package com.valdefen.android.ui.photoselection.storage.util

import android.os.Parcel
import android.os.Parcelable

class AlbumFile(
    var mPath: String? = null,
    var mThumbPath: String? = null,
    var isChecked: Boolean = false,
    var width: Int? = null,
    var height: Int? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumFile) return false

        if (mPath != other.mPath) return false
        if (mThumbPath != other.mThumbPath) return false
        if (isChecked != other.isChecked) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mPath?.hashCode() ?: 0
        result = 31 * result + (mThumbPath?.hashCode() ?: 0)
        result = 31 * result + (if (isChecked) 1 else 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlbumFile(mPath=$mPath, mThumbPath=$mThumbPath, isChecked=$isChecked, width=$width, height=$height)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(mPath)
            writeString(mThumbPath)
            writeInt(if (isChecked) 1 else 0)
            // A nullable Int goes out as a presence flag followed by the value: width 1080 writes
            // 1 then 1080, while a null width writes only 0.
            if (width != null) {
                writeInt(1)
                writeInt(width!!)
            } else {
                writeInt(0)
            }
            if (height != null) {
                writeInt(1)
                writeInt(height!!)
            } else {
                writeInt(0)
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<AlbumFile> {
        override fun createFromParcel(parcel: Parcel): AlbumFile {
            return parcel.run {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order exactly; each size reads its flag first and reads a value only when the
                // flag is non-zero.
                AlbumFile(
                    readString(),
                    readString(),
                    readInt() != 0,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null
                )
            }
        }

        override fun newArray(size: Int): Array<AlbumFile?> {
            return arrayOfNulls(size)
        }
    }
}
