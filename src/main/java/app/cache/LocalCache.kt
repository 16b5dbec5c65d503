package app.cache

import android.content.Context
import java.io.File

/**
 * The app's local cache: the files kept in the app's cache folder.
 * My account clears it on log-out, so the next user sees none of them.
 */
class LocalCache private constructor(private val cacheDir: File) {

    fun clear() {
        // Empties the cache folder but keeps the folder itself. When the folder can't be listed,
        // listFiles gives null and nothing is deleted.
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): LocalCache = LocalCache(context.applicationContext.cacheDir)
    }
}
