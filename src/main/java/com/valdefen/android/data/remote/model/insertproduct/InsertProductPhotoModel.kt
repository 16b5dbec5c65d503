/*
 * Mutable holder for one product photo's URL, count, optional caption and cropped flag.
 */
package com.valdefen.android.data.remote.model.insertproduct

data class InsertProductPhotoModel(var photoUrl: String, var photoCount: Int, var photoCaption: String?, var isCropped: Boolean)
