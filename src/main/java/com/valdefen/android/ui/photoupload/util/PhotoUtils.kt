package com.valdefen.android.ui.photoupload.util

import android.content.Context
import java.io.File

/**
 * Folders the photo screens save their copies to: cacheFolder for the editor's input, cropFolder
 * for cropped and compressed photos ready to upload. Both paths end with a separator, so callers
 * append a file name.
 */
class PhotoUtils {
    var cacheFolder: String? = null
    var cropFolder: String? = null

    fun initFolders(context: Context) {
        cacheFolder = File(context.cacheDir, "photo_cache").apply { mkdirs() }.path + File.separator
        cropFolder = File(context.cacheDir, "photo_crop").apply { mkdirs() }.path + File.separator
    }
}
