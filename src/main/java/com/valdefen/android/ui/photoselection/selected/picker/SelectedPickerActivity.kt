/*
 * Shows the photos already picked in this session in a three-column grid and lets the user turn
 * each one off or back on before leaving. setupViews copies the shared session list into a local
 * list and wires the adapter's click handler to flip a selection flag and refresh the counter.
 * Both buttons lead to onBackPressed. The copied list holds the same model objects, so toggling
 * changes flags the session list also sees. onBackPressed then rewrites the session list to keep
 * only the items still selected.
 */
package com.valdefen.android.ui.photoselection.selected.picker

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.extensions.setCustomCountText

import tr.com.drarenor.valdefen.databinding.ActivitySelectedPickerBinding
import app.ui.dialog.BaseActivity
import app.photoselection.picker.PickerAdapter
import androidx.core.view.isVisible
import com.valdefen.android.ui.photoselection.model.selectedCount

import tr.com.drarenor.valdefen.R

class SelectedPickerActivity : BaseActivity() {

    private val adapter by lazy(AdapterFactory)
    private var maxPhotoCount: Int = 0
    private var minPhotoCount: Int = 0
    /**
     * Captured once when the activity is built, so it stays the list getInstance returned at that
     * moment.
     */
    private val globalSelectedPhotos: ArrayList<SelectionPhotoModel> = SelectedPhotos.getInstance().selectedPhotoList

    /**
     * Working list whose entries stay even when unselected, so the user can select them again
     * before leaving.
     */
    private val selectedPhotos: ArrayList<SelectionPhotoModel> = arrayListOf()

    private lateinit var binding: ActivitySelectedPickerBinding
    /**
     * Reads binding, so createContentView must have set it first or the lateinit access throws.
     * Both counts default to 0 when the extras are absent.
     */
    override fun setupViews() {
        intent?.let {
            maxPhotoCount =
                it.getIntExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, 0)
            minPhotoCount =
                it.getIntExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, 0)
        }

        binding.recyclerPickerList.layoutManager = GridLayoutManager(this, 3)
        selectedPhotos.addAll(globalSelectedPhotos)
        // it is the clicked adapter position. Each branch inverts the flag of the source matching
        // type. If that source object is null, the else branch's safe call changes nothing, yet
        // the row is still refreshed.
        adapter.onItemClick = {
            if (selectedPhotos[it].type == "STORAGE") {
                if (selectedPhotos[it].albumFile != null && selectedPhotos[it].albumFile!!.isChecked) {
                    selectedPhotos[it].albumFile?.isChecked = false
                    adapter.notifyItemChanged(it)
                } else {
                    selectedPhotos[it].albumFile?.isChecked = true
                    adapter.notifyItemChanged(it)
                }
            } else if (selectedPhotos[it].type == "FACEBOOK") {
                if (selectedPhotos[it].fbPhoto != null && selectedPhotos[it].fbPhoto!!.isSelected) {
                    selectedPhotos[it].fbPhoto?.isSelected = false
                    adapter.notifyItemChanged(it)
                } else {
                    selectedPhotos[it].fbPhoto?.isSelected = true
                    adapter.notifyItemChanged(it)
                }
            } else if (selectedPhotos[it].type == "INSTAGRAM") {
                if (selectedPhotos[it].instaMedia != null && selectedPhotos[it].instaMedia!!.isSelected) {
                    selectedPhotos[it].instaMedia?.isSelected = false
                    adapter.notifyItemChanged(it)
                } else {
                    selectedPhotos[it].instaMedia?.isSelected = true
                    adapter.notifyItemChanged(it)
                }
            }
            updateSelectedCount()
        }
        adapter.selectedPhotos = selectedPhotos
        binding.recyclerPickerList.adapter = adapter
        updateSelectedCount()

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        binding.continueBtn.setOnClickListener {
            onBackPressed()
        }
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivitySelectedPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    /**
     * Filters by the same three-flag rule as selectedCount, then clears and refills the shared
     * list in place. For example, 4 shown with 1 toggled off leaves 3.
     */
    override fun onBackPressed() {
        val tempArray = ArrayList<SelectionPhotoModel>()
        selectedPhotos.forEach {
            if (it.instaMedia?.isSelected == true || it.fbPhoto?.isSelected == true || it.albumFile?.isChecked == true) {
                tempArray.add(it)
            }
        }
        globalSelectedPhotos.clear()
        globalSelectedPhotos.addAll(tempArray)
        super.onBackPressed()
    }

    /**
     * With min 2 and max 5: 1 selected hides Continue, 3 shows it enabled, and 5 shows it
     * disabled.
     */
    private fun updateSelectedCount() {
        val text =
            String.format(getString(R.string.photo_selection_state),
                selectedPhotos.filter {
                    it.instaMedia?.isSelected == true || it.fbPhoto?.isSelected == true || it.albumFile?.isChecked == true
                }.size, maxPhotoCount)
        binding.selectedSize.setCustomCountText(text)

        if (selectedPhotos.selectedCount() >= minPhotoCount) {
            binding.continueBtn.isVisible = true
            binding.continueBtn.isEnabled = selectedPhotos.selectedCount() != maxPhotoCount
        } else if (selectedPhotos.selectedCount() < minPhotoCount) {
            binding.continueBtn.isVisible = false
        }

    }


    /**
     * Supplies the lazy initializer, so the adapter is built on first use in setupViews.
     */
    private object AdapterFactory : () -> PickerAdapter {
        override operator fun invoke() = PickerAdapter()
    }
}
