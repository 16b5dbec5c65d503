/*
 * Writes raw bytes under a chosen file name in the app's cache dir and asks ImageSource for the
 * format. The cases show the result follows the leading bytes rather than the file's extension. A
 * truncated signature, content that matches nothing, an empty file and a file never written each
 * map to a fixed result.
 */
package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import app.core.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageSourceFormatTest {

    /**
     * The bytes are taken as vararg Int so values like 0xFF need no casts. toByte keeps the low 8
     * bits, so 0xFF is stored as -1.
     */
    private fun formatOf(name: String, vararg bytes: Int): ImageFileFormat {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // writeBytes replaces the whole file, so a reused name keeps no old bytes.
        file.writeBytes(ByteArray(bytes.size) { bytes[it].toByte() })
        return ImageSource.create(Uri.fromFile(file)).getImageFormat()
    }

    @Test
    fun theFormatComesFromTheFileBytesNotItsName() {
        // AppContext is set before the first ImageSource is made.
        AppContext.appContext = RuntimeEnvironment.getApplication()
        // Fourteen values. The truncated case below keeps only the first five.
        val png = intArrayOf(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13, 0x49, 0x48)
        assertEquals(ImageFileFormat.PNG, formatOf("photo.jpg", *png))
        assertEquals(ImageFileFormat.JPEG, formatOf("photo.png", 0xFF, 0xD8, 0xFF, 0xE1, 0, 0x10, 0x45, 0x78, 0x69, 0x66, 0, 0))
        assertEquals(ImageFileFormat.WEBP, formatOf("a", 0x52, 0x49, 0x46, 0x46, 1, 2, 3, 4, 0x57, 0x45, 0x42, 0x50))
        // A PNG signature cut short is no PNG; bytes matching no signature, and an empty file, are read as JPEG.
        assertEquals(ImageFileFormat.JPEG, formatOf("cut.png", *png.copyOf(5)))
        assertEquals(ImageFileFormat.JPEG, formatOf("text.bin", 0x68, 0x65, 0x6C, 0x6C, 0x6F))
        // Calling formatOf with no varargs writes an empty file.
        assertEquals(ImageFileFormat.JPEG, formatOf("empty.png"))
        // A file that can't be opened is UNSUPPORTED.
        val missing = File(RuntimeEnvironment.getApplication().cacheDir, "missing.png")
        // The file is never created, so opening it fails.
        assertEquals(ImageFileFormat.UNSUPPORTED, ImageSource.create(Uri.fromFile(missing)).getImageFormat())
    }
}
