package com.valdefen.android.ui.photoselection.model

class SelectedPhotos {

    val selectedPhotoList = ArrayList<SelectionPhotoModel>()

    companion object {
        var currentSession: SelectedPhotos? = SelectedPhotos()

        fun clear() = currentSession?.selectedPhotoList?.clear()

        fun getInstance(): SelectedPhotos {
            // Lazily recreates the shared session if it was ever cleared, so callers always get a
            // non-null instance.
            return currentSession ?: SelectedPhotos().also { currentSession = it }
        }

    }
}

/**
 * How many of the photos are chosen: a photo counts while its source item (device file,
 * Facebook photo or Instagram media) is marked selected.
 */
fun List<SelectionPhotoModel>.selectedCount() = count {
    it.instaMedia?.isSelected == true || it.fbPhoto?.isSelected == true || it.albumFile?.isChecked == true
}
