/*
 * Shows a calendar preview of the user's selected photos, then asks for confirmation before moving
 * on to photo upload. createContentView inflates the binding, and setupViews relies on that
 * binding. setupViews reads the product model from the intent, fills the adapter with photos and
 * month names rotated to the configured start month, and wires the buttons. Photos come from the
 * shared SelectedPhotos singleton, and setupViews changes their URIs in place.
 */
package com.valdefen.android.ui.custompreviews.calendarboxpreview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ActivityCalendarBoxBinding
import app.ui.dialog.BaseActivity
import app.dialog.cancelable.CancelableDialogFragment
import app.calendar.CalendarPreviewAdapter
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.utility.Constants
import java.io.File
import tr.com.drarenor.valdefen.R

class CalendarBoxActivity : BaseActivity() {

    private lateinit var activityCalendarBoxBinding: ActivityCalendarBoxBinding
    private var productPreparingModel: ArgProductPreparingModel? = null
    /**
     * This is the singleton's own list, so URI changes made below are seen by any other code that
     * holds it.
     */
    private val selectedPhotos = SelectedPhotos.getInstance().selectedPhotoList

    private val adapter by lazy {
        CalendarPreviewAdapter()
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {

        activityCalendarBoxBinding = ActivityCalendarBoxBinding.inflate(layoutInflater)

        setContentView(activityCalendarBoxBinding.root)

        return activityCalendarBoxBinding.root
    }

    override fun setupViews() {
        // The model may be null. Then no option detail is set, the start month falls back to 1 and
        // the maximum photo count shows 0.
        productPreparingModel = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)

        activityCalendarBoxBinding.photoListRv.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        productPreparingModel?.optionDetailModel?.let {
            adapter.optionDetail = it
        }
        activityCalendarBoxBinding.photoListRv.adapter = adapter

        for (item in selectedPhotos) {
            when (item.type) {
                "STORAGE" -> item.uri = Uri.fromFile(File(item.albumFile?.mPath ?: ""))
            }
        }

        adapter.selectedPhotos.clear()
        adapter.selectedPhotos.addAll(selectedPhotos)
        adapter.notifyDataSetChanged()

        // The output list is filled separately from arrayList, so the loop below can change list
        // while it iterates over an unchanged copy.
        val list = ArrayList<String>()
        resources.getStringArray(R.array.month).toCollection(list)

        val arrayList = ArrayList<String>()
        resources.getStringArray(R.array.month).toCollection(arrayList)
        val calenderMonthId = productPreparingModel?.optionDetailModel?.calenderMonthId ?: 1
        // Moves every month before the configured start month to the end of the list
        for ((index, item) in arrayList.withIndex()) {
            // Take calenderMonthId 3: indices 0 and 1 qualify, so months one and two are appended
            // and their first copies removed. The list then starts at month three. This relies on
            // the month names being distinct.
            if (index + 1 < calenderMonthId) {
                list.add(item)
                list.remove(item)
            }
        }

        // The names are appended without clearing, so calling setupViews again would add them
        // twice.
        adapter.monthNames.addAll(list)
        adapter.notifyDataSetChanged()

        activityCalendarBoxBinding.continueBtn.setOnClickListener {
            val alertDialog = CancelableDialogFragment.newInstance(
                getString(R.string.info_text),
                getString(R.string.warning_confirm_desc, productPreparingModel?.productTitle),
                object : CancelableDialogFragment.CancelableDialogListener {
                    // OK passes the same product model on to PhotoUploadActivity, and cancel only
                    // closes the dialog.
                    override fun onOkClicked() {
                        val intent = Intent(this@CalendarBoxActivity, PhotoUploadActivity::class.java).apply {
                            putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparingModel)
                        }

                        startActivity(intent)
                    }

                    override fun onCancelClicked() {
                    }
                })
            alertDialog.show(supportFragmentManager, "PhotoListPreviewActivity")
        }

        activityCalendarBoxBinding.backBtn.setOnClickListener {
            onBackPressed()
        }

        // Fills the format with the number of selected photos and the option's maximum photo
        // count.
        activityCalendarBoxBinding.photoSizeTv.text = String.format(
            getString(R.string.photo_selection_state),
            selectedPhotos.size,
            productPreparingModel?.optionDetailModel?.maxPhotoCount ?: 0
        )
    }
}
