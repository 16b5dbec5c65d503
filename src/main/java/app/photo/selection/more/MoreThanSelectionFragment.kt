/*
 * Shows a sheet giving the number of photos still open below the maximum and lets the user either
 * keep selecting or move on. onCreate copies the counts and product model from the arguments set
 * by PhotoSelectionClickListener. onViewCreated then fills the texts and wires both buttons to
 * MoreThanSelectionClickListener, which tells them apart by an action code. The arguments are read
 * in onCreate, which the fragment lifecycle runs before onViewCreated, so the texts see the copied
 * values.
 */
package app.photo.selection.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.session.Session
import app.ui.binding.BaseBindingSheet
import tr.com.drarenor.valdefen.databinding.FragmentMoreThanThisSelectionBinding
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity
import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class MoreThanSelectionFragment : BaseBindingSheet<ViewBinding>() {

    /**
     * These stay 0 and null when no arguments were set, and a missing key also reads as 0.
     */
    var selectedPhotoCount = 0
    var maxPhotoCount = 0
    var productPreparingModel: ArgProductPreparingModel? = null
    private lateinit var fragmentBinding: FragmentMoreThanThisSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedPhotoCount = it.getInt("selectedPhotoCount")
            maxPhotoCount = it.getInt("maxPhotoCount")
            productPreparingModel = it.getParcelable("argProductPreparingModel")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentMoreThanThisSelectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is cast to the type createBinding inflates, and the non-null assertion
        // throws if binding is null at this point.
        fragmentBinding = binding!! as FragmentMoreThanThisSelectionBinding

        // Remaining slots: a maximum of 20 with 12 selected formats 8 into the title.
        fragmentBinding.selectionTitleRv.text = String.format(getString(R.string.warning_photo_selection_size_title), maxPhotoCount - selectedPhotoCount)

        // This uses the same language-based argument order as the warning in
        // PhotoSelectionClickListener: the product title comes first for Turkish and the count
        // comes first otherwise.
        fragmentBinding.selectionDescTv.text = if (Session.instance.language == Constants.LangId.TURKISHCODE) {
            String.format(getString(R.string.warning_photo_selection_size_desc), productPreparingModel?.productTitle, maxPhotoCount.toString())
        } else {
            String.format(getString(R.string.warning_photo_selection_size_desc), maxPhotoCount.toString(), productPreparingModel?.productTitle)
        }

        // Action 0 only closes the sheet, so the user keeps choosing photos, while action 1
        // continues to the next screen.
        fragmentBinding.selectionContinueRl.setOnClickListener(MoreThanSelectionClickListener(0, this))

        fragmentBinding.nextRl.setOnClickListener(MoreThanSelectionClickListener(1, this))
    }

    class MoreThanSelectionClickListener(
        val action: Int,
        val fragment: MoreThanSelectionFragment
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    fragment.dismiss()
                }
                1 -> {
                    // This routes like PhotoSelectionClickListener does at the maximum count and
                    // dismisses the sheet after starting the activity. A null model falls through
                    // to PhotoListPreviewActivity.
                    if (fragment.productPreparingModel?.optionDetailModel?.pathAfterPhotoSelection == Constants.ScreenName.SORTANDPREVIEW) {
                        val intent =
                            Intent(fragment.context, ObvaVanPreviewActivity::class.java)
                        intent.putExtra(
                            Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING,
                            fragment.productPreparingModel
                        )
                        fragment.startActivity(
                            intent
                        )
                        fragment.dismiss()

                    } else {
                        val intent =
                            Intent(fragment.context, PhotoListPreviewActivity::class.java)
                        intent.putExtra(
                            Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING,
                            fragment.productPreparingModel
                        )
                        fragment.startActivity(
                            intent
                        )
                        fragment.dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * fragmentBinding is not cleared here, so it still refers to the last binding cast in
     * onViewCreated.
     */
    override fun onBindingReleased() {
        // No-op
    }
}
