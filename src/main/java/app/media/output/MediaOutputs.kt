/*
 * Opens an output stream for a URI through the app context's content resolver;
 * FileNotFoundException reaches the caller.
 */
package app.media.output

import android.net.Uri
import app.core.AppContext
import java.io.FileNotFoundException
import java.io.OutputStream

object MediaOutputs {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun openOutputStream2(uri: Uri): OutputStream? {
        return AppContext.getContext().contentResolver.openOutputStream(uri)
    }
}
