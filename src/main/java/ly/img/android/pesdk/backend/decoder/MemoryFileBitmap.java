/*
 * Records the dimensions, byte count and pixel config of a bitmap without keeping a reference to
 * the bitmap itself.
 */
package ly.img.android.pesdk.backend.decoder;

import android.graphics.Bitmap;
import android.os.MemoryFile;

import ly.img.android.pesdk.backend.model.ImageSize;

public class MemoryFileBitmap {
    public final ImageSize size;
    public final int bitmapBytes;

    public final Bitmap.Config bitmapConfig;

    public MemoryFile file = null;


    public MemoryFileBitmap(Bitmap bitmap) {
        size = new ImageSize(bitmap.getWidth(), bitmap.getHeight());
        // Uses row bytes rather than width times pixel size, so any row padding is counted; 50
        // rows of 400 bytes give 20000.
        bitmapBytes = bitmap.getHeight() * bitmap.getRowBytes();
        bitmapConfig = bitmap.getConfig();
    }

    public static MemoryFileBitmap create(Bitmap bitmap){
        return new MemoryFileBitmap(bitmap);
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public ImageSize getSize() {
        return size;
    }

    public Bitmap getBitmap(Bitmap reUseBitmap) {
        return null;
    }
}
