/*
 * Receives a bitmap loaded by Glide for one selected photo, writes it as a JPEG into the photo
 * cache folder, and opens the activity's photo editor on that file's URI. The target reads
 * selectedPhotos and photoUtils from the activity, so the photo at imageIndex must still be in the
 * list when the load finishes.
 */
package app.photolist

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream

class PhotoSaveTarget(
    val activity: PhotoListPreviewActivity,
    val imageIndex: Int
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The name comes from the photo's uidd, so saving the same photo again writes over the
        // same file.
        val fileName = activity.selectedPhotos[imageIndex].uidd + ".jpg"
        val photoUtils = activity.photoUtils
        // The cache folder is set up lazily on first use
        if (TextUtils.isEmpty(photoUtils.cacheFolder)) {
            photoUtils.initFolders(activity)
        }
        val file =
            File(photoUtils.cacheFolder + fileName)
        file.createNewFile()
        val ostream = FileOutputStream(file)
        resource.compress(Bitmap.CompressFormat.JPEG, 80, ostream)
        ostream.close()

        val uri = Uri.fromFile(file)

        activity.startPhotoEditor(uri, true)

    }

    override fun onLoadCleared(cleared: Drawable?) {

    }

}
