package app.gesture.touch

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.core.MediaType
import app.export.FileFormat
import java.io.File

/**
 * Media store look-ups for the editor's output.
 */
object ContentQuery {

    /**
     * Makes a new gallery entry for an export in the given folder and hands its Uri to the
     * callback; null when the media store refuses it.
     */
    @JvmStatic
    fun createOutputUri(activity: Activity, format: FileFormat, folder: String, name: String, callback: (Uri?) -> Unit) {
        val video = format.level == MediaType.VIDEO
        // MimeTypeMap takes extensions without the dot, so ".jpg" is looked up as "jpg".
        // format.mimeType covers extensions it does not know.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(format.extension.removePrefix("."))
            ?: format.mimeType
        val baseFolder = if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name + format.extension)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // An empty folder puts the file straight into Movies or Pictures. The folder "Exports"
            // gives "Pictures/Exports" for an image.
            put(MediaStore.MediaColumns.RELATIVE_PATH, if (folder.isEmpty()) baseFolder else baseFolder + File.separator + folder)
        }
        val collection = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The callback is called exactly once, before this returns, with the insert result.
        callback(activity.contentResolver.insert(collection, values))
    }

    /**
     * The file path the media store keeps for [uri] (its `_data` column), or null when it has none.
     */
    @JvmStatic
    fun queryFilePath(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use {
            // Only the first row counts, and column 0 is _data as it is the only column asked for.
            // An empty cursor gives null, and use closes the cursor either way.
            if (it.moveToFirst()) it.getString(0) else null
        }
}
