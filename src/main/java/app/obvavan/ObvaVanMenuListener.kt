/*
 * Handles the edit menu's actions for the photo at a list position in the preview activity. Magic
 * launches the editor with this listener's URI, crop opens the photo editor, and reset clears the
 * photo's crop. For crop, photos of type "STORAGE" open directly, using the cropper URI when it is
 * present. Other photos are first downloaded through Glide and cached by BitmapSaveTarget.
 */
package app.obvavan

import android.net.Uri
import com.bumptech.glide.Glide
import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity
import com.valdefen.android.utility.analytics.AnalyticsActions

class ObvaVanMenuListener(private val activity: ObvaVanPreviewActivity, private val uri: Uri?) : PhotoEditMenuListener {

    override fun onMagicClick(position: Int) {
        ObvaVanPreviewActivity.launchEditor(activity, uri, false)
    }

    override fun onCropClick(position: Int) {
        activity.selectedCropPos = position
        if (activity.selectedPhotoList[position].type == "STORAGE") {
            val modelSel = activity.selectedPhotoList[position]
            activity.openPhotoEditor(if (modelSel.cropperUri != null && modelSel.cropperUri != Uri.EMPTY) modelSel.cropperUri!! else modelSel.uri, true)
        } else {
            // Remote photos are downloaded as a bitmap and cached before editing
            Glide.with(activity).asBitmap().load(activity.selectedPhotoList[position].imageUrl).into(BitmapSaveTarget(activity, position))
        }
    }

    override fun onResetClick(position: Int) {
        activity.selectedCropPos = position
        activity.mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.RESET_PHOTO_EDITOR)
        // Crop treats Uri.EMPTY the same as null, so storing it here makes the next crop start
        // again from the original image.
        activity.selectedPhotoList[position].cropperUri = Uri.EMPTY
        activity.adapter.items[position] = activity.selectedPhotoList[position]
        activity.adapter.notifyItemRangeChanged(position, 1, null)
    }
}
