package com.valdefen.android.ui.photoselection.storage.util

import android.content.Context
import android.provider.MediaStore

class MediaReader(val mContext: Context) {


    companion object {
        /**
         * Projection columns for querying image rows in MediaStore; cursor column indexes follow
         * this array order.
         */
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
        /**
         * Projection for grouping images into albums by bucket, with _ID identifying each image in
         * the bucket.
         */
        val ALBUMS =
            arrayOf(
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media._ID
            )


    }
}
