/*
 * Lets the user pick photos from device storage in a three-column grid, within a minimum and
 * maximum count passed in the intent. setupViews loads either every image or one album's images
 * through MediaReader. It pre-checks files already in the shared SelectedPhotos list, matching
 * them by path. Each tap toggles a file's check and adds or removes a "STORAGE"
 * SelectionPhotoModel in that shared list. updateSelectionState then refreshes the counter and the
 * continue button. Both buttons only go back, so the selection lives entirely in the shared list.
 */
package com.valdefen.android.ui.photoselection.storage.picker

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.dialog.BaseActivity
import app.ui.photoselection.adapter.NoOpAction
import app.ui.photoselection.adapter.PickerAdapter
import androidx.core.view.isVisible
import app.session.Session
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoselection.storage.util.AlbumFile
import com.valdefen.android.ui.photoselection.storage.util.MediaReader
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.extensions.setCustomCountText
import tr.com.drarenor.valdefen.R
import tr.com.drarenor.valdefen.databinding.ActivityStoragePickerBinding

class StoragePickerActivity : BaseActivity() {
    /**
     * Assigned in createContentView, and setupViews and updateSelectionState both dereference it,
     * so neither may run before it is set.
     */
    lateinit var storagePickerBinding: ActivityStoragePickerBinding
    /**
     * Falls back to 0 when the extra is missing, and then every tap on an unchecked file shows the
     * limit warning instead of selecting it.
     */
    var maxPhotoCount = 0

    var minPhotoCount = 0
    /**
     * Positions passed to onItemClick index into this list, so its order must match what the
     * adapter shows.
     */
    val albumFiles = ArrayList<AlbumFile>()
    private val adapter: PickerAdapter by lazy { PickerAdapter() }
    /**
     * Read once at construction, and every add and remove in this class acts on this list object
     * rather than a local copy.
     */
    private val selectedPhotos = SelectedPhotos.getInstance().selectedPhotoList
    /**
     * "0" stands for all images rather than a single album.
     */
    var albumId = ""
    var productName = ""

    override fun setupViews() {
        storagePickerBinding.apply {
            if (intent != null) {
                maxPhotoCount = intent.getIntExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, 0)
                minPhotoCount = intent.getIntExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, 0)
                // A missing album id falls back to "0", which makes the load below read every
                // image.
                albumId = intent.getStringExtra(Constants.ArgumentsConstants.ARG_ALBUM_ID) ?: "0"
                albumName.text = intent.getStringExtra(Constants.ArgumentsConstants.ARG_ALBUM_NAME)
                productName = intent.getStringExtra(Constants.ArgumentsConstants.ARG_PRODUCT_NAME)
                    ?: ""
            }

            // Runs before any file is loaded so the counter and button reflect photos selected
            // earlier.
            updateSelectionState()

            recyclerPickerList.layoutManager = GridLayoutManager(this@StoragePickerActivity, 3)

            if (albumId == "0") {
                val allImages = MediaReader(this@StoragePickerActivity).allImages
                albumFiles.addAll(allImages)
            } else {
                val imagesForAlbum =
                    MediaReader(this@StoragePickerActivity).getImagesForAlbum(albumId)
                albumFiles.addAll(imagesForAlbum)
            }

            // Only "STORAGE" entries are compared, by mPath, because the files are read fresh and
            // would not otherwise carry their earlier checked state.
            for (selectedAlbumPhoto in selectedPhotos) {
                if (selectedAlbumPhoto.type == "STORAGE") {
                    for (albumFile in albumFiles) {
                        if (selectedAlbumPhoto.albumFile?.mPath == albumFile.mPath) {
                            albumFile.isChecked = true
                        }
                    }
                }
            }
            recyclerPickerList.adapter = adapter
            // Assigned after the checks are set, so the grid first appears with earlier selections
            // already marked.
            adapter.albumFiles = albumFiles

            adapter.onItemClick = { selectedItem ->
                if (selectedPhotos.size < maxPhotoCount) {
                    if (albumFiles[selectedItem].isChecked) {
                        albumFiles[selectedItem].isChecked = false
                        // Redraws only the tapped cell so its check mark matches the new isChecked
                        // value.
                        adapter.notifyItemRangeChanged(selectedItem, 1, null)
                        removeSelectedPhoto(this@StoragePickerActivity, selectedItem)
                    } else {
                        albumFiles[selectedItem].isChecked = true
                        adapter.notifyItemRangeChanged(selectedItem, 1, null)
                        selectedPhotos.add(
                            SelectionPhotoModel(
                                "STORAGE",
                                albumFiles[selectedItem],
                                null,
                                null
                            )
                        )
                    }

                } else {
                    if (albumFiles[selectedItem].isChecked) {
                        albumFiles[selectedItem].isChecked = false
                        adapter.notifyItemRangeChanged(selectedItem, 1, null)
                        removeSelectedPhoto(this@StoragePickerActivity, selectedItem)
                    } else {
                        // The order of the format arguments depends on the session language
                        val warningText = if (Session.getInstance().language == Constants.LangId.TURKISHCODE) {
                            getString(R.string.warning_preview_plus_desc).format(
                                productName,
                                maxPhotoCount.toString()
                            )
                        } else {
                            getString(R.string.warning_preview_plus_desc).format(
                                maxPhotoCount.toString(),
                                productName
                            )

                        }

                        // The tapped file stays unchecked and nothing is added, so the count never
                        // exceeds maxPhotoCount through this handler.
                        showWarning(null, warningText, null, NoOpAction)
                    }
                }

                updateSelectionState()
            }

            // Nothing is saved on leaving, because selections were already written to the shared
            // list as they were made.
            backBtn.setOnClickListener {
                onBackPressed()
            }
            continueBtn.setOnClickListener {
                onBackPressed()
            }

        }
    }

    /**
     * Inflates the binding and sets it as content, so storagePickerBinding is ready before
     * setupViews uses it.
     */
    override fun createContentView(bundle: Bundle?): ViewGroup {
        storagePickerBinding = ActivityStoragePickerBinding.inflate(layoutInflater)
        setContentView(storagePickerBinding.root)
        return storagePickerBinding.root
    }

    /**
     * With min 2 and max 5, a count of 1 disables the button without changing its visibility, 3
     * shows and enables it, and 5 hides it.
     */
    fun updateSelectionState() {
        storagePickerBinding.apply {
            selectedSize.setCustomCountText(
                getString(R.string.photo_selection_state).format(
                    selectedPhotos.size,
                    maxPhotoCount
                )
            )

            if (selectedPhotos.size >= minPhotoCount) {
                continueBtn.isVisible = true
                // Disabled while below the minimum, so it is enabled again once the minimum is met.
                continueBtn.isEnabled = true
                if (selectedPhotos.size == maxPhotoCount) {
                    continueBtn.isVisible = false
                }
            } else if (selectedPhotos.size < minPhotoCount) {
                // Visibility is left as it was, so a button hidden at the maximum stays hidden
                // after drops below the minimum, unless a count in between showed it again.
                continueBtn.isEnabled = false
            }
        }
    }

    companion object {

        /**
         * Scans every selected entry and keeps the last index whose path matches the tapped file,
         * whatever its type, then removes that entry. If nothing matches, the list is left
         * unchanged.
         */
        private fun removeSelectedPhoto(activity: StoragePickerActivity, selectedItem: Int) {
            var itemIndex: Int? = null
            activity.selectedPhotos.forEachIndexed { i, selectionPhotoModel ->
                if (selectionPhotoModel.albumFile?.mPath == activity.albumFiles[selectedItem].mPath) {
                    itemIndex = i
                }
            }
            itemIndex?.let {
                activity.selectedPhotos.remove(activity.selectedPhotos[it])
            }
        }
    }
}
