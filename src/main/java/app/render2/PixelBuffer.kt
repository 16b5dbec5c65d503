package app.render2

import android.graphics.Bitmap
import java.nio.IntBuffer

/** Pixel buffer of [width] x [height] pixels. */
class PixelBuffer(val width: Int, val height: Int) {
    /**
     * One int per pixel, row-major: pixel (x, y) sits at index y * width + x.
     */
    val data = IntArray(width * height)
    /**
     * Wraps data without copying, so writes through buffer land in data.
     */
    var buffer: IntBuffer = IntBuffer.wrap(data)

    /**
     * Convert gl pixel data to android graphic bitmap.
     *
     * @param convert For converting to bitmap pixel data, else an empty bitmap is created
     */
    fun toBitmap(convert: Boolean = true): Bitmap = Bitmap.createBitmap(
        IntArray(data.size).apply { if (convert) fillArgbPixels(this) },
        width,
        height,
        Bitmap.Config.ARGB_8888,
    )

    /**
     * Writes the pixels into [bitmapFormat] with the rows in reverse order and the first and third color byte swapped.
     */
    fun fillArgbPixels(bitmapFormat: IntArray) {
        var i = 0
        while (i < height) {
            var j = 0
            while (j < width) {
                val pixel = data[i * width + j]

                // Rows are written bottom-up because GL rows start at the bottom. Bytes 0 and 2
                // swap: 0x11223344 becomes 0x11443322.
                bitmapFormat[(height - i - 1) * width + j] =
                    (pixel and 0xff00ff.inv()) // A and G are same position
                        .or((pixel shl 16) and 0xff0000) // move the low byte to bits 16..23
                        .or((pixel shr 16) and 0xff) // move bits 16..23 to the low byte
                j++
            }
            i++
        }
    }
}
