/*
 * Queries MediaStore for device images and turns each row into an AlbumFile, either for all images
 * or for one bucket. Both public entry points go through readImages, which sorts by DATE_ADDED
 * descending and fills mPath and mThumbPath with the same file path.
 */
package com.valdefen.android.ui.photoselection.storage.util

import android.content.Context
import android.provider.MediaStore

class MediaReader(val mContext: Context) {

    /** Every image on the device, newest first. */
    val allImages: ArrayList<AlbumFile>
        get() = readImages(null, null)

    /** The images of one album (MediaStore bucket), newest first. */
    fun getImagesForAlbum(albumId: String): ArrayList<AlbumFile> =
        readImages(MediaStore.Images.Media.BUCKET_ID + " = ?", arrayOf(albumId))

    private fun readImages(selection: String?, args: Array<String>?): ArrayList<AlbumFile> {
        val files = ArrayList<AlbumFile>()
        // A null cursor from query skips the block and returns an empty list; use closes the
        // cursor after the loop.
        mContext.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGES, selection, args,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Index 0 is DATA because DATA is first in IMAGES; reordering IMAGES would change
                // what is read here.
                val path = cursor.getString(0)
                files.add(AlbumFile(mPath = path, mThumbPath = path))
            }
        }
        return files
    }

    companion object {
        val IMAGES =
            arrayOf(
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.LATITUDE,
                MediaStore.Images.Media.LONGITUDE,
                MediaStore.Images.Media.SIZE
            )
        val ALBUMS =
            arrayOf(
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID
            )


    }
}
