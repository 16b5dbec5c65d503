/*
 * Holds one strip's photos; the preview screen puts at most four into each.
 */
package com.valdefen.android.ui.custompreviews.stripspreview.model

import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel

data class StripsPhotosAdapterModel(
    var selectedPhotoList: ArrayList<SelectionPhotoModel> = arrayListOf()
)
