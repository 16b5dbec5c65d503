/*
 * Receives a bitmap that Glide loaded for one selected photo, writes it as a JPEG into the photo
 * cache folder under the photo's uidd name, and then opens the activity's photo editor. The editor
 * gets the photo's cropper URI when it is set and not empty; otherwise it gets the URI of the
 * cache file that was just written.
 */
package app.obvavan

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity
import java.io.File
import java.io.FileOutputStream

class BitmapSaveTarget(private val activity: ObvaVanPreviewActivity, private val position: Int) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmap = resource
        val newFileName = activity.selectedPhotoList[position].uidd + ".jpg"
        val dest = StringBuilder()
        val photoUtils = activity.photoUtils
        // The cache folder is resolved on first use
        if (TextUtils.isEmpty(photoUtils.cacheFolder)) {
            photoUtils.initFolders(activity)
        }
        // No separator is inserted here, so cacheFolder has to end with one for the file to land
        // inside the folder.
        dest.append(photoUtils.cacheFolder.toString()).append(newFileName)
        val file = File(dest.toString())
        file.createNewFile()
        val fos = FileOutputStream(file)
        // JPEG quality is 80 on the 0–100 scale, and the stream is closed before the file's URI is
        // passed to the editor.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
        fos.close()
        val destCrop = StringBuilder()
        destCrop.append(activity.photoUtils.cropFolder.toString()).append(newFileName)
        val fileCrop = File(destCrop.toString())
        activity.openPhotoEditor(if (activity.selectedPhotoList[position].cropperUri != null && activity.selectedPhotoList[position].cropperUri != Uri.EMPTY) activity.selectedPhotoList[position].cropperUri!! else Uri.fromFile(file), true)
    }

    /**
     * The bitmap is never kept in a field after saving, so a cleared load has nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
