package com.valdefen.android.ui.photoselection.model

class SelectedPhotos {

    val selectedPhotoList = ArrayList<SelectionPhotoModel>()

    companion object {
        private var currentSession: SelectedPhotos? = SelectedPhotos()

        fun getInstance(): SelectedPhotos {
            // Lazily recreates the shared session if it was ever cleared, so callers always get a
            // non-null instance.
            return currentSession ?: SelectedPhotos().also { currentSession = it }
        }

    }
}
