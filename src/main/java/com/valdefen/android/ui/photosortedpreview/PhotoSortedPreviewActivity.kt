/*
 * Shows the user's selected photos as a grid preview, either as a plain grid or laid over a
 * downloaded frame image, and after a confirmation dialog opens the upload screen with the same
 * product model. createContentView inflates the binding that setupViews then uses throughout.
 * setupViews reads the product model from the intent, chooses a layout branch by whether a frame
 * URL exists, and sizes and fills the chosen grid through applyGridRatio and setUpRecyclerView.
 * The photos come from the shared SelectedPhotos instance and go into a single lazily created
 * adapter.
 */
package com.valdefen.android.ui.photosortedpreview

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil

import tr.com.drarenor.valdefen.databinding.ActivityPhotoSortedPreviewBinding
import app.ui.dialog.BaseActivity
import app.ui.viewutils.SpacingItemDecoration
import app.dialog.cancelable.CancelableDialogFragment
import app.obvavan.preview.ObvaVanPreviewAdapter
import com.bumptech.glide.Glide
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.viewutils.ViewUtils

import tr.com.drarenor.valdefen.R

class PhotoSortedPreviewActivity : BaseActivity() {

    /**
     * Assigned in createContentView; reading it before that throws, since it is lateinit.
     */
    lateinit var activityPhotoSortedPreviewBinding: ActivityPhotoSortedPreviewBinding
    var productModel: ArgProductPreparingModel? = null
    /**
     * Taken from the shared SelectedPhotos instance once, when the activity is constructed.
     */
    val photoList = SelectedPhotos.getInstance().selectedPhotoList

    /**
     * One adapter serves whichever grid setupViews picks; it is created on the first access in
     * setUpRecyclerView.
     */
    val adapter by lazy {
        ObvaVanPreviewAdapter()
    }

    override fun setupViews() {

        productModel = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)

        // A missing product model and a missing frame URL both lead to the plain grid branch.
        if (productModel?.optionDetailModel?.previewFrameUrl == null) {
            ViewUtils.setVisible(activityPhotoSortedPreviewBinding.frameCv, false)
            ViewUtils.setVisible(activityPhotoSortedPreviewBinding.photoListRv, true)
            applyGridRatio(productModel, activityPhotoSortedPreviewBinding.root, activityPhotoSortedPreviewBinding.photoListRv)
            setUpRecyclerView(activityPhotoSortedPreviewBinding.photoListRv)

            // Color.parseColor throws on a string it cannot parse; white is used only when
            // backColor is null, and a bad value is reported and shows a warning whose callback
            // leaves the screen.
            try {
                activityPhotoSortedPreviewBinding.photoListRv.setBackgroundColor(
                    Color.parseColor(
                        productModel?.optionDetailModel?.backColor ?: "#ffffff"
                    )
                )
            } catch (exception: Exception) {
                CrashlyticsUtil.reportException(exception)
                showWarning(null, null, null) { onBackPressed() }
            }


        } else {
            ViewUtils.setVisible(activityPhotoSortedPreviewBinding.frameCv, true)
            Glide.with(this)
                .load(productModel?.optionDetailModel?.previewFrameUrl)
                .into(activityPhotoSortedPreviewBinding.frameIv)
            ViewUtils.setVisible(activityPhotoSortedPreviewBinding.photoListRv, false)
            // The grid and the frame image get the same ratio, so the photos line up with the
            // frame; for example, 3 horizontal and 2 vertical images give "3:2" for both.
            applyGridRatio(productModel, activityPhotoSortedPreviewBinding.frameCv, activityPhotoSortedPreviewBinding.photoFrameListRv)
            applyGridRatio(productModel, activityPhotoSortedPreviewBinding.frameCv, activityPhotoSortedPreviewBinding.frameIv)
            // originPixel is passed as the margin and treated as dp in setUpRecyclerView.
            setUpRecyclerView(activityPhotoSortedPreviewBinding.photoFrameListRv, productModel?.optionDetailModel?.originPixel)
        }

        activityPhotoSortedPreviewBinding.continueBtn.setOnClickListener {
            CancelableDialogFragment.newInstance(
                getString(R.string.info_text),
                getString(R.string.warning_confirm_desc, productModel?.productTitle),
                object : CancelableDialogFragment.CancelableDialogListener {
                    // Only OK moves on to upload, carrying the same product model; onCancelClicked
                    // is empty.
                    override fun onOkClicked() {
                        val intent = Intent(
                            this@PhotoSortedPreviewActivity,
                            PhotoUploadActivity::class.java
                        )
                        intent.putExtra(
                            Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productModel
                        )
                        startActivity(intent)
                    }

                    override fun onCancelClicked() {

                    }

                }).show(supportFragmentManager, "PhotoListPreviewActivity")
        }

        activityPhotoSortedPreviewBinding.backBtn.setOnClickListener {
            onBackPressed()
        }

    }

    override fun createContentView(bundle: Bundle?): ViewGroup {
        activityPhotoSortedPreviewBinding = ActivityPhotoSortedPreviewBinding.inflate(layoutInflater)
        setContentView(activityPhotoSortedPreviewBinding.root)
        return activityPhotoSortedPreviewBinding.root
    }

    // Sets the view's dimension ratio to the product's horizontal:vertical image count.
    fun applyGridRatio(
        productmodel: ArgProductPreparingModel?, layout: ConstraintLayout, constrainId: View
    ) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)

        // The ratio is written as horizontal:vertical, and each missing count falls back to 1, so
        // a null model gives "1:1".
        constraintSet.setDimensionRatio(
            constrainId.id,
            "${productmodel?.optionDetailModel?.horizontalImageCount ?: 1}:${productmodel?.optionDetailModel?.verticalImageCount ?: 1}"
        )
        constraintSet.applyTo(layout)
        layout.setConstraintSet(null)
    }

    fun setUpRecyclerView(recyclerView: RecyclerView, margin: Int? = null) {
        // The column count is the horizontal image count; the default here is 2, unlike the
        // default of 1 used for the ratio.
        recyclerView.layoutManager =
            GridLayoutManager(this@PhotoSortedPreviewActivity, productModel?.optionDetailModel?.horizontalImageCount ?: 2)
        recyclerView.addItemDecoration(SpacingItemDecoration(4))
        recyclerView.adapter = adapter

        // Photos are appended without clearing the adapter first, so calling this twice would list
        // them twice.
        adapter.items.addAll(photoList)
        adapter.notifyDataSetChanged()

        if (margin != null) {
            // Converts dp to pixels with the system density; for example, 10 at density 2.0 gives
            // 20 px on each side. The margin always goes to photoFrameListRv, whatever view was
            // passed in.
            val margin = (margin * Resources.getSystem().displayMetrics.density).toInt()
            val frameListView = activityPhotoSortedPreviewBinding.photoFrameListRv

            // If the layout params do not support margins, the margin is skipped.
            if (frameListView.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = frameListView.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(margin, margin, margin, margin)
                frameListView.requestLayout()
            }
        }
    }

}
