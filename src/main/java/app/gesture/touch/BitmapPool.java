/*
 * Makes bitmaps of a requested width, height and config. When either side is zero or negative it
 * returns a 1x1 ALPHA_8 bitmap, so the platform is never asked for an empty bitmap. One shared
 * instance is exposed, and the constructor builds a size-keyed LruCache whose budget is a tenth of
 * the maximum heap.
 */
package app.gesture.touch;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.model.ImageSize;

public class BitmapPool {
  public static final BitmapPool INSTANCE = new BitmapPool();

  static {
    new ReentrantLock();
  }

  public BitmapPool() {
    new LruCache<ImageSize, LinkedHashSet<Bitmap>>(Math.min((int) (Runtime.getRuntime().maxMemory() / 10),
      Integer.MAX_VALUE - 1)) {
      @Override
      public int sizeOf(ImageSize key, LinkedHashSet<Bitmap> value) {
        int pixelSize = key.width * key.height;
        int bitmapCount = value.size();

        return pixelSize * bitmapCount * 4;
      }
    };
  }

  /**
   * Creates a bitmap of the given size, or a 1x1 ALPHA_8 bitmap if the size is not positive.
   */
  public Bitmap createBitmap(int width,
                             int height,
                             Bitmap.Config config
  ) {
    ImageSize imageSize = new ImageSize(width, height, config, 0);

    // prevent 0 size bitmaps
    if (imageSize.width > 0 && imageSize.height > 0) {
      return Bitmap.createBitmap(imageSize.width, imageSize.height, imageSize.config);
    }
    return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
  }
}
