/*
 * Shows the photos picked on the selection screen grouped into strips of up to four, in a
 * two-column grid, and lets the user confirm before moving on to upload. setupViews copies the
 * shared selection into pendingPhotos and uses up that copy four photos at a time, building one
 * StripsPhotosAdapterModel per strip. It then hands the finished list to the adapter and fills the
 * photo count label. The continue button forwards the ArgProductPreparingModel it received to
 * PhotoUploadActivity after a confirmation dialog.
 */
package com.valdefen.android.ui.custompreviews.stripspreview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import tr.com.drarenor.valdefen.databinding.ActivityStripsPreviewBinding
import app.dialog.cancelable.CancelableDialogFragment
import app.ui.dialog.BaseActivity
import app.strips.StripsPreviewAdapter
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.custompreviews.stripspreview.model.StripsPhotosAdapterModel
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class StripsPreviewActivity : BaseActivity() {

    lateinit var activityStripsPreviewBinding: ActivityStripsPreviewBinding
    /**
     * Read from the launching intent in setupViews. It stays null if the extra is absent, and then
     * the count label shows a maximum of 0.
     */
    var productPreparingModel: ArgProductPreparingModel? = null

    /**
     * Taken from the SelectedPhotos singleton when the activity object is created, so it holds the
     * selection made on the earlier screen.
     */
    val selectedPhotos: ArrayList<SelectionPhotoModel> = SelectedPhotos.getInstance().selectedPhotoList

    /**
     * Working queue that the strip loop shrinks from the front. It is empty again once every strip
     * has been built.
     */
    val pendingPhotos = arrayListOf<SelectionPhotoModel>()

    val stripsPhotosAdapterModelList = arrayListOf<StripsPhotosAdapterModel>()

    /**
     * The adapter is only built on the first read of value, which first happens when it is
     * attached to the RecyclerView.
     */
    val adapterLazy = lazy { StripsPreviewAdapter() }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activityStripsPreviewBinding = ActivityStripsPreviewBinding.inflate(layoutInflater)
        setContentView(activityStripsPreviewBinding.root)
        return activityStripsPreviewBinding.root
    }

    override fun setupViews() {

        productPreparingModel = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)

        pendingPhotos.addAll(selectedPhotos)

        // Two columns, and each grid cell holds one whole strip.
        activityStripsPreviewBinding.photoListRv.layoutManager = GridLayoutManager(this, 2)
        activityStripsPreviewBinding.photoListRv.adapter = adapterLazy.value

        // Every fourth photo starts a new strip made of the next four pending photos
        for (i in selectedPhotos.indices) {

            // The loop runs once per photo but only acts on indices 0, 4, 8 and so on, which gives
            // ceil(n / 4) strips. For example, 10 photos give strips of 4, 4 and 2, and an empty
            // selection gives none.
            if (i % 4 == 0) {

                val selectedStripsPhoto = pendingPhotos.take(4)

                // drop returns a new list, so it is copied back into pendingPhotos after the
                // clear. The next take then starts at the following photo.
                pendingPhotos.drop(4).let {
                    pendingPhotos.clear()
                    pendingPhotos.addAll(it)
                }

                with(StripsPhotosAdapterModel()) {
                    selectedPhotoList.addAll(selectedStripsPhoto)
                    stripsPhotosAdapterModelList.add(this)
                }
            }
        }

        with(adapterLazy.value) {
            // Clearing first means the adapter ends up with exactly the strips built here.
            // notifyDataSetChanged then redraws the whole grid.
            stripsPhotosModels.clear()
            stripsPhotosModels.addAll(stripsPhotosAdapterModelList)
            notifyDataSetChanged()
        }

        // Fills the template with the number of selected photos and the option's maximum photo
        // count.
        activityStripsPreviewBinding.photoSizeTv.text = String.format(
                getString(R.string.photo_selection_state),
                selectedPhotos.size,
                productPreparingModel?.optionDetailModel?.maxPhotoCount ?: 0
        )

        activityStripsPreviewBinding.continueBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CancelableDialogFragment.newInstance(
                        getString(R.string.info_text),
                        getString(R.string.warning_confirm_desc, productPreparingModel?.productTitle),
                        object : CancelableDialogFragment.CancelableDialogListener {
                            override fun onOkClicked() {
                                // Only the OK choice navigates. The product model is passed on
                                // unchanged, so the upload screen gets the same arguments this one
                                // received.
                                startActivity(Intent(this@StripsPreviewActivity, PhotoUploadActivity::class.java).apply {
                                    putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparingModel)
                                })
                            }

                            override fun onCancelClicked() {
                                // Nothing
                            }
                        }
                ).show(supportFragmentManager, "PhotoListPreviewActivity")
            }
        })

        activityStripsPreviewBinding.backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

    }
}
