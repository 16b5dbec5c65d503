/*
 * Previews the selected photos as a small book: page 0 shows the first photo alone on the right,
 * and later spreads show two photos side by side. The photo list comes from the SelectedPhotos
 * singleton, and the product model comes from the launching intent. setupViews wires the buttons
 * and draws page 0. NavigationClickListener changes the shared pageIndex and calls showPage, which
 * picks the spread layout and passes each photo to loadImage for Glide. Continue asks for
 * confirmation before passing the same product model on to PhotoUploadActivity.
 */
package com.valdefen.android.ui.custompreviews.minibookpreview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.viewutils.ViewUtils
import app.ui.dialog.BaseActivity
import app.dialog.cancelable.CancelableDialogFragment
import tr.com.drarenor.valdefen.databinding.ActivityMiniBookBinding
import com.bumptech.glide.Glide
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class MiniBookActivity : BaseActivity() {

    var productPreparingModel: ArgProductPreparingModel? = null
    /**
     * Read from the SelectedPhotos singleton when the activity instance is created, so the pages
     * follow whatever list that instance holds.
     */
    val selectedPhotos = SelectedPhotos.getInstance().selectedPhotoList

    /**
     * Assigned in createContentView, and setupViews and showPage read it, so both must run after
     * that assignment.
     */
    lateinit var binding: ActivityMiniBookBinding

    /**
     * Index of the first photo on the current page; pressing NEXT moves it through 0, 1, 3, 5 and
     * so on.
     */
    var pageIndex: Int = 0

    override fun setupViews() {
        productPreparingModel = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)

        binding.backBtn.setOnClickListener(NavigationClickListener(NavigationClickListener.BACK, this))
        binding.leftBtn.setOnClickListener(NavigationClickListener(NavigationClickListener.PREV, this))
        binding.rightBtn.setOnClickListener(NavigationClickListener(NavigationClickListener.NEXT, this))

        showPage(pageIndex)

        // OK on the confirmation opens PhotoUploadActivity with the same product model, while
        // Cancel only closes the dialog.
        binding.continueBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CancelableDialogFragment.newInstance(getString(R.string.info_text),
                        getString(R.string.warning_confirm_desc, productPreparingModel?.productTitle), object : CancelableDialogFragment.CancelableDialogListener {
                    override fun onOkClicked() {
                        val intent = Intent(this@MiniBookActivity, PhotoUploadActivity::class.java)
                        intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparingModel)
                        startActivity(intent)
                    }

                    override fun onCancelClicked() {
                    }

                }).show(supportFragmentManager, "PhotoListPreviewActivity")
            }
        })

        // Shows the selected count against the product's maximum, using 0 when the model or its
        // option details are missing.
        binding.photoSizeTv.text = String.format(getString(R.string.photo_selection_state), selectedPhotos.size, productPreparingModel?.optionDetailModel?.maxPhotoCount
                ?: 0)
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityMiniBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    /**
     * Uses the cropped URI unless it is null or Uri.EMPTY, and otherwise falls back to a path for
     * the photo's source type. A null model or a type outside the three handled ones leaves the
     * ImageView unchanged.
     */
    fun loadImage(fileModel: SelectionPhotoModel?, imageView: ImageView) {

        fileModel?.let { selectionPhotoModel ->
            when (selectionPhotoModel.type) {
                "STORAGE" -> {
                    var imageUri: Any? = selectionPhotoModel.cropperUri
                    if (Uri.EMPTY == selectionPhotoModel.cropperUri || imageUri == null) {
                        imageUri = selectionPhotoModel.albumFile?.mPath
                    }
                    Glide.with(this).load(imageUri).placeholder(R.drawable.placeholder_image).into(imageView)
                }
                "INSTAGRAM" -> {
                    var imageUri: Any? = selectionPhotoModel.cropperUri
                    if (Uri.EMPTY == selectionPhotoModel.cropperUri || imageUri == null) {
                        // A missing media URL is replaced by an empty string before loading.
                        imageUri = if (selectionPhotoModel.instaMedia?.media_url == null) "" else selectionPhotoModel.instaMedia?.media_url
                    }
                    Glide.with(this).asDrawable().load(imageUri).placeholder(R.drawable.placeholder_image).into(imageView)
                }
                "FACEBOOK" -> {
                    var imageUri: Any? = selectionPhotoModel.cropperUri
                    if (Uri.EMPTY == selectionPhotoModel.cropperUri || imageUri == null) {
                        // Takes the source of the first entry in the Facebook photo's image list.
                        imageUri = selectionPhotoModel.fbPhoto?.images?.get(0)?.source
                    }
                    Glide.with(this).load(imageUri).placeholder(R.drawable.placeholder_image).into(imageView)
                }
            }

        }

    }

    /**
     * An out-of-range index or an empty list leaves the views as they are. For example, with 4
     * photos, index 0 shows photo 0 on the right, index 1 shows photos 1 and 2, and index 3 is the
     * last index, so it shows photo 3 alone on the left.
     */
    fun showPage(index: Int) {
        if (index >= selectedPhotos.size) return
        if (selectedPhotos.isEmpty()) return
        // Checked before the last-index case, so a single photo still appears on the right page
        // with the left arrow hidden.
        if (index == 0) {
            binding.leftBtn.visibility = View.INVISIBLE
            binding.leftRootCl.visibility = View.INVISIBLE
            ViewUtils.setVisible(binding.rightBtn, true)
            binding.rightRootCl.visibility = View.VISIBLE
            val fileModel = selectedPhotos[index]
            loadImage(fileModel, binding.rightIv)

        } else if (index == selectedPhotos.size - 1) {
            binding.rightBtn.visibility = View.INVISIBLE
            binding.rightRootCl.visibility = View.INVISIBLE
            ViewUtils.setVisible(binding.leftBtn, true)
            binding.leftRootCl.visibility = View.VISIBLE
            val fileModel = selectedPhotos[index]
            loadImage(fileModel, binding.leftIv)
        } else {
            ViewUtils.setVisible(binding.rightBtn, true)
            ViewUtils.setVisible(binding.leftBtn, true)
            binding.leftRootCl.visibility = View.VISIBLE
            binding.rightRootCl.visibility = View.VISIBLE
            val fileModelLeft = selectedPhotos[index]
            loadImage(fileModelLeft, binding.leftIv)
            // index + 1 exists here because the last-index case was already handled above.
            val fileModelRight = selectedPhotos[index + 1]
            loadImage(fileModelRight, binding.rightIv)
        }

    }

    /**
     * Keeps a direct reference to the activity and changes its pageIndex before asking it to
     * redraw.
     */
    class NavigationClickListener(private val action: Int, private val activity: MiniBookActivity) : View.OnClickListener {

        companion object {
            const val BACK = 0
            const val PREV = 1
            const val NEXT = 2
        }

        override fun onClick(v: View?) {
            // The first page holds a single photo, every later spread holds two.
            when (action) {
                BACK -> activity.onBackPressed()
                PREV -> {
                    // Going back from 1 returns to the single first page, and going back from 3
                    // lands on 1.
                    activity.pageIndex -= if (activity.pageIndex == 1) {
                        1
                    } else {
                        2
                    }
                    activity.showPage(activity.pageIndex)
                }
                NEXT -> {
                    // From the single first page the next spread starts at 1, and each later step
                    // skips both photos of the current spread.
                    activity.pageIndex += if (activity.pageIndex == 0) {
                        1
                    } else {
                        2
                    }
                    activity.showPage(activity.pageIndex)
                }
            }
        }
    }
}
