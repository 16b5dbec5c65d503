/*
 * Shows a twelve-month poster calendar preview of the user's chosen photos. setupViews reads the
 * product model from the intent, loads its preview frame image as the background of frameLl, and
 * fills the month image views in order from the shared SelectedPhotos list. setupViews relies on
 * the binding that createContentView inflates, so that must already have run. Continue opens a
 * confirmation dialog, and only its OK button forwards the same product model to
 * PhotoUploadActivity.
 */
package com.valdefen.android.ui.custompreviews.postercalendarpreview

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import app.ui.viewutils.ViewUtils
import tr.com.drarenor.valdefen.databinding.ActivityPosterCalendarBinding
import app.ui.dialog.BaseActivity
import app.dialog.cancelable.CancelableDialogFragment
import app.obvavan.preview.ObvaVanPreviewAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class PosterCalendarActivity : BaseActivity() {

    /**
     * Assigned only in createContentView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityPosterCalendarBinding: ActivityPosterCalendarBinding
    /**
     * Stays null when the intent lacks the extra. The frame URL and the product title are then
     * null, and null is what gets forwarded to the upload screen.
     */
    private var argProductPreparingModel: ArgProductPreparingModel? = null
    /**
     * Read from the SelectedPhotos singleton when the activity object is constructed. The order of
     * this list decides which month each photo fills.
     */
    private val selectedPhotos = SelectedPhotos.getInstance().selectedPhotoList

    init {
        // The lazy holder is never read, so the adapter is never created.
        lazy { ObvaVanPreviewAdapter() }
    }

    override fun setupViews() {
        argProductPreparingModel = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)

        // A CustomTarget is used instead of into(view) so the loaded drawable becomes the layout's
        // background rather than an ImageView's content.
        Glide.with(this).asDrawable().load(
            argProductPreparingModel?.optionDetailModel?.previewFrameUrl
        ).into(
            object : CustomTarget<Drawable>() {
                // Left empty, so the background set in onResourceReady stays in place when Glide
                // clears this request.
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    activityPosterCalendarBinding.frameLl.background = resource
                }
            }
        )

        activityPosterCalendarBinding.backBtn.setOnClickListener { onBackPressed() }
        // The message inserts the product title. Cancel does nothing, and only OK starts the
        // upload screen.
        activityPosterCalendarBinding.continueBtn.setOnClickListener {
            val dialog = CancelableDialogFragment.newInstance(
                getString(R.string.info_text),
                getString(R.string.warning_confirm_desc, argProductPreparingModel?.productTitle),
                object : CancelableDialogFragment.CancelableDialogListener {
                    override fun onOkClicked() {
                        val intent = Intent(this@PosterCalendarActivity, PhotoUploadActivity::class.java)
                        intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, argProductPreparingModel)
                        startActivity(intent)
                    }

                    override fun onCancelClicked() {}
                }
            )
            dialog.show(supportFragmentManager, "PhotoListPreviewActivity")
        }

        // The index picks the month view, from 0 for January to 11 for December. With 14 photos,
        // indices 12 and 13 match no branch and are not shown. With 5 photos, June through
        // December get no load.
        for (i in selectedPhotos.withIndex()) {
            val value = i.value
            when (i.index) {
                0 -> {
                    loadPhoto(activityPosterCalendarBinding.janIv, value)
                }
                1 -> {
                    loadPhoto(activityPosterCalendarBinding.febIv, value)
                }
                2 -> {
                    loadPhoto(activityPosterCalendarBinding.marIv, value)
                }
                3 -> {
                    loadPhoto(activityPosterCalendarBinding.aprIv, value)
                }
                4 -> {
                    loadPhoto(activityPosterCalendarBinding.mayIv, value)
                }
                5 -> {
                    loadPhoto(activityPosterCalendarBinding.junIv, value)
                }
                6 -> {
                    loadPhoto(activityPosterCalendarBinding.julIv, value)
                }
                7 -> {
                    loadPhoto(activityPosterCalendarBinding.augIv, value)
                }
                8 -> {
                    loadPhoto(activityPosterCalendarBinding.sepIv, value)
                }
                9 -> {
                    loadPhoto(activityPosterCalendarBinding.octIv, value)
                }
                10 -> {
                    loadPhoto(activityPosterCalendarBinding.novIv, value)
                }
                11 -> {
                    loadPhoto(activityPosterCalendarBinding.decIv, value)
                }
            }
        }
    }

    /**
     * Inflates the binding, sets it as the content view and returns its root, which also
     * initialises the lateinit field that setupViews uses.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activityPosterCalendarBinding = ActivityPosterCalendarBinding.inflate(layoutInflater)
        setContentView(activityPosterCalendarBinding.root)
        return activityPosterCalendarBinding.root
    }

    /**
     * A null photo returns early and leaves the view untouched. A type other than the three
     * strings below also loads nothing.
     */
    fun loadPhoto(imageView: ImageView, photo: SelectionPhotoModel?) {
        if (photo == null) return
        when (photo.type) {
            "STORAGE" -> {
                // A cropped Uri is preferred unless it is null or Uri.EMPTY. For example, an
                // uncropped storage photo whose cropperUri is Uri.EMPTY loads the album file's
                // mPath instead.
                val url = if (Uri.EMPTY == photo.cropperUri || photo.cropperUri == null) {
                    photo.albumFile?.mPath
                } else {
                    photo.cropperUri
                }
                Glide.with(this).load(url)
                    .placeholder(R.drawable.placeholder_image)
                    .optionalCenterCrop()
                    .into(imageView)
            }
            "INSTAGRAM" -> {
                val url = if (Uri.EMPTY == photo.cropperUri || photo.cropperUri == null) {
                    // Instagram falls back to an empty string, not null, when there is no media
                    // URL.
                    photo.instaMedia?.media_url ?: ""
                } else {
                    photo.cropperUri
                }
                Glide.with(this).asDrawable().load(url)
                    .placeholder(R.drawable.placeholder_image).optionalCenterCrop().into(imageView)
            }
            "FACEBOOK" -> {
                val url = if (Uri.EMPTY == photo.cropperUri || photo.cropperUri == null) {
                    // Facebook uses the source of the first entry in the photo's images list.
                    photo.fbPhoto?.images?.get(0)?.source
                } else {
                   photo.cropperUri
                }
                Glide.with(this).load(url)
                    .placeholder(R.drawable.placeholder_image).optionalCenterCrop().into(imageView)
            }
        }
    }
}
