/*
 * Callback that stores edited text on the photo at imageIndex and redraws only that adapter row.
 */
package app.photolist

import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity

class PhotoTextUpdater(
    val activity: PhotoListPreviewActivity,
    val imageIndex: Int
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        activity.selectedPhotos[imageIndex].text = text
        activity.adapter.notifyItemChanged(imageIndex)
    }
}
