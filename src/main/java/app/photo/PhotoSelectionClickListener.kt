/*
 * Handles the continue tap on the photo selection screen by comparing the selected photo count
 * with the activity's minimum and maximum. Too few photos show a warning. A count between the
 * minimum and the maximum opens MoreThanSelectionFragment as a sheet. A count equal to the maximum
 * goes straight to the next screen. The next screen is chosen from the option detail's
 * pathAfterPhotoSelection, the same rule the sheet applies when the user moves on from it.
 */
package app.photo

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.photo.selection.more.MoreThanSelectionFragment
import app.session.Session
import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity
import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.ui.photoselection.model.selectedCount
import tr.com.drarenor.valdefen.R

class PhotoSelectionClickListener(val activity: PhotoSelectionActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val selectedSize = activity.selectedPhotoList.selectedCount()

        // Example: with a minimum of 10 and a maximum of 20, 5 selected lands here, 12 opens the
        // sheet and 20 navigates.
        if (selectedSize < activity.minPhotoCount) {
            activity.showWarning(
                String.format(
                    activity.getString(R.string.warning_photo_size_title),
                    activity.minPhotoCount
                ),
                if (Session.instance.language == Constants.LangId.TURKISHCODE) {
                    String.format(
                        activity.getString(R.string.warning_photo_size_desc),
                        activity.argModel?.productTitle,
                        activity.minPhotoCount.toString()
                    )
                } else {
                    String.format(
                        activity.getString(R.string.warning_photo_size_desc),
                        activity.minPhotoCount.toString(),
                        activity.argModel?.productTitle
                    )
                }
                ,
                null,
                block = EmptyCallback
            )
        } else if (activity.selectedPhotoList.selectedCount() != activity.maxPhotoCount && activity.selectedPhotoList.selectedCount() >= activity.minPhotoCount) {
            val fragmentManager = activity.supportFragmentManager
            val moreThanSelectionFragment = MoreThanSelectionFragment()
            val args = Bundle()
            // These keys must match the ones MoreThanSelectionFragment reads in onCreate, because
            // a missing key reads back as 0.
            args.putInt("selectedPhotoCount", activity.selectedPhotoList.selectedCount())
            args.putInt("maxPhotoCount", activity.maxPhotoCount)
            args.putParcelable(
                "argProductPreparingModel",
                activity.argModel
            )
            moreThanSelectionFragment.arguments = args
            moreThanSelectionFragment.show(
                fragmentManager,
                "PhotoSelectionActivity"
            )
        } else {
            // Reached only when the count equals the maximum. SORTANDPREVIEW leads to
            // ObvaVanPreviewActivity, and anything else, including a null model, leads to
            // PhotoListPreviewActivity.
            if (activity.argModel?.optionDetailModel?.pathAfterPhotoSelection == Constants.ScreenName.SORTANDPREVIEW) {
                val intent = Intent(activity, ObvaVanPreviewActivity::class.java)
                intent.putExtra(
                    Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING,
                    activity.argModel
                )
                activity.startActivity(
                    intent
                )
            } else {
                val intent = Intent(activity, PhotoListPreviewActivity::class.java)
                intent.putExtra(
                    Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING,
                    activity.argModel
                )
                activity.startActivity(
                    intent
                )
            }
        }
    }
}

/**
 * No-op function passed as the warning's block so that it has nothing to run.
 */
object EmptyCallback : () -> Unit {
    override fun invoke() {
        // Empty callback.
    }
}
