/*
 * Starts handling the photo at currentIndex. A cropped file that is ready is uploaded; otherwise a
 * background task first crops the photo (device storage) or downloads it (other sources), and that
 * task is kept in cropTask or downloadTask. With no selected photos it shows a warning and goes
 * back instead.
 */
package app.photoupload

import android.net.Uri
import android.util.Log
import androidx.core.net.toFile
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil

fun PhotoUploadActivity.nextItemUpload(){
    if(selectedPhotos.isNullOrEmpty()){
        showWarning(null, null, null) {
            onBackPressed()
        }
        return
    }
    if (selectedPhotos[currentIndex].type == "STORAGE") {
        try {
            // toFile throws for a Uri whose scheme is not file; the catch reports this instead of
            // letting it propagate.
            if (selectedPhotos[currentIndex].cropperUri != Uri.EMPTY) {
                uploadFile(selectedPhotos[currentIndex].cropperUri?.let { it.toFile() })
            } else {
                // without a minimum side from the option, 1600 px is used
                val minSidePx: Float = productArgs?.optionDetailModel?.minSidePx?.toFloat() ?: 1600f
                cropTask =
                    PhotoUploadActivity.ImageCropTask(this@nextItemUpload, selectedPhotos[currentIndex], photoUtils, minSidePx)
                        .also {
                            it.execute()
                        }
            }
        } catch (ex: Exception) {
            CrashlyticsUtil.reportException(ex)
            Log.e("ds", ex.toString())
        }
    } else {
        if (selectedPhotos[currentIndex].cropperUri == Uri.EMPTY) {
            downloadTask = PhotoUploadActivity.ImageDownloadTask(this@nextItemUpload, selectedPhotos[currentIndex], photoUtils).also {
                it.execute()
            }
        } else {
            uploadFile(selectedPhotos[currentIndex].cropperUri?.let { it.toFile() })
        }
    }
}
