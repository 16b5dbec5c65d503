/*
 * Decodes images from files and resources, lowering the sample size until the estimated pixel
 * bytes fit in free heap. File loads also apply the EXIF rotation and can center-crop to a square.
 * A resource whose id has an entry in memoryFiles is rebuilt from that entry's raw pixel bytes
 * instead of being decoded. Helpers read image sizes and EXIF rotation from streams, and
 * fitSampleSizeToMemory is the shared step that every decode path runs after a bounds-only decode.
 */
package app.gesture.touch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.MemoryFile;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.core.AppContext;
import app.core.DrawableIds;
import app.gesture.metadata.exif.ExifReader;

public class BitmapUtils {
  /**
   * The copy with isMutable false makes the shared 1x1 bitmap immutable, so no caller can draw
   * into it.
   */
  public static final Bitmap ONE_PIXEL_BITMAP = Bitmap
    .createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    .copy(Bitmap.Config.ARGB_8888, false);

  /**
   * Placeholder for a source that can't be decoded: its own 1x1 bitmap, so callers can tell it from
   * ONE_PIXEL_BITMAP.
   */
  public static final Bitmap BROKEN_BITMAP = Bitmap
    .createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    .copy(Bitmap.Config.ARGB_8888, false);

  /**
   * Use ONE_PIXEL_BITMAP instead
   */
  @Deprecated
  public static final Bitmap LEGACY_EMPTY_BITMAP = ONE_PIXEL_BITMAP;

  /**
   * Keyed by resource id; loadResourceBitmap reads an entry as raw ARGB_8888 bytes, four per
   * pixel, in place of decoding the resource.
   */
  public static SparseArray<MemoryFile> memoryFiles = new SparseArray<>();

  /**
   * Resolves the resource's file path through TypedValue and compares its lowercased end with each
   * extension, given without the dot; "a.PNG" matches "png" but not "PNG". A missing resource
   * gives false.
   */
  public static boolean isResourceWithExtension(int resourceId, String... extension) {

    try {
      Resources resources = AppContext.getResources();
      TypedValue value = new TypedValue();
      resources.getValue(resourceId, value, true);

      String lowerCasePath = value.string.toString().toLowerCase();
      for (String ext : extension) {
        if (lowerCasePath.endsWith('.' + ext)) {
          return true;
        }
      }
    } catch (Resources.NotFoundException ignore) {

    }
    return false;
  }

  /**
   * Returns null when the file can't be decoded; otherwise the bitmap is mutable unless rotation
   * or cropping replaced it.
   */
  public static Bitmap loadScaledBitmap(String absolutePath, int maxLength, boolean square) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(absolutePath, options);

    int width = options.outWidth;
    int height = options.outHeight;
    int sampleSize = Math.max(width, height);

    if (sampleSize > maxLength && maxLength > 0) {
      // Integer division of the longest side: 4000x3000 with maxLength 1000 gives 4, but 2500 with
      // 1000 gives 2, so the decode is about 1250 long.
      options.inSampleSize = sampleSize / maxLength;
    } else {
      options.inSampleSize = 1;
    }

    int inSampleSize = options.inSampleSize;
    // A fresh bounds decode lets the memory check start from sample size 1 rather than from the
    // size-based value.
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    decodeOptions.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(absolutePath, decodeOptions);
    // The free-memory check may raise the sample size on decodeOptions; the larger of it and the
    // size-based one is taken below.
    fitSampleSizeToMemory(decodeOptions);

    decodeOptions.inJustDecodeBounds = false;
    // Example: size-based 4 and memory-based 3 decode at 4.
    decodeOptions.inSampleSize = Math.max(decodeOptions.inSampleSize, inSampleSize);
    decodeOptions.inPreferQualityOverSpeed = false;
    decodeOptions.inDither = false;
    decodeOptions.inMutable = true;

    Bitmap sourceBitmap;
    sourceBitmap = BitmapFactory.decodeFile(absolutePath, decodeOptions);
    if (sourceBitmap == null) {
      return null;
    }

    int orientation = 0;
    try {
      // Any failure reading EXIF leaves the orientation at 0, so the image is kept as decoded.
      orientation = exifToDegrees(new ExifInterface(absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    } catch (Exception ignored) {

    }

    if (orientation != 0) {
      Matrix matrix = new Matrix();
      matrix.postRotate(orientation);
      // For 90 or 270 degrees the new bitmap has its width and height swapped.
      sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
    }

    // Center-crops to the shorter side: 400x300 starts at x = (400 - 300) / 2 = 50 and keeps
    // 300x300.
    if (square) {
      if (sourceBitmap.getWidth() != sourceBitmap.getHeight()) {
        if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
          sourceBitmap = Bitmap.createBitmap(sourceBitmap, (sourceBitmap.getWidth() - sourceBitmap.getHeight()) / 2, 0, sourceBitmap.getHeight(), sourceBitmap.getHeight());
        } else if (sourceBitmap.getWidth() < sourceBitmap.getHeight()) {
          sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, (sourceBitmap.getHeight() - sourceBitmap.getWidth()) / 2, sourceBitmap.getWidth(), sourceBitmap.getWidth());
        }
      }
    }

    return sourceBitmap;
  }

  /**
   * Both paths use the bounds and sample size from a bounds-only decode. The memory-file path
   * rebuilds the bitmap at the full resource size with that sample size unused. An IOException
   * there falls through to a normal decode.
   */
  public static Bitmap loadResourceBitmap(Resources resources, int res) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(resources, res, options);

    fitSampleSizeToMemory(options);

    options.inJustDecodeBounds = false;

    MemoryFile memoryFile = memoryFiles.get(res);

    if (memoryFile != null) {
      long time = SystemClock.elapsedRealtime();
      try {

        Bitmap bitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
        InputStream inputStream = memoryFile.getInputStream();
        byte[] bytes = new byte[4096];
        // The buffer holds exactly width * height * 4 bytes, so the memory file may hold no more
        // than that; if it holds fewer, the remaining pixels stay zero.
        ByteBuffer buffer = ByteBuffer.allocate(options.outWidth * options.outHeight * 4);
        int read;
        while ((read = inputStream.read(bytes)) != -1) {
          buffer.put(bytes, 0, read);
        }
        // Moves the buffer position back to 0 so copyPixelsFromBuffer reads from the first pixel
        // rather than past the written data.
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
      } catch (IOException ignore) {

      } finally {
        // Runs after both a successful copy and an IOException, logging the elapsed milliseconds
        // of the memory-file path.
        Log.i("time", "time: " + (SystemClock.elapsedRealtime() - time) + " name: " + "Load from Memory");
      }

    }


    return BitmapFactory.decodeResource(resources, res, options);
  }

  public static int[] readResourceSize(Resources resources, int res) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(resources, res, options);
    // Result order is {width, height}.
    return new int[]{options.outWidth, options.outHeight};
  }

  public static int[] readStreamSize(InputStream stream) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // Reads from the caller's stream, so it is advanced past the header afterwards.
    BitmapFactory.decodeStream(stream, null, options);
    return new int[]{options.outWidth, options.outHeight};
  }

  /**
   * Tries ExifReader first. If anything in that path throws, on API 24 and later it retries with
   * ExifInterface on the same stream. Any other outcome gives 0.
   */
  public static int readExifRotation(InputStream stream) {
    int orientation = 0;
    try {
      ExifReader exifReader = new ExifReader();
      exifReader.readExif(stream, 1);

      int tag = ExifReader.Tag.ORIENTATION.id;
      // A tag info of 0 selects IFD -1; otherwise the IFD is taken from the upper 16 bits of the
      // tag id.
      int ifd = (exifReader.getTagInfos().get(tag) == 0) ? -1 : tag >>> 16;
      Object value = exifReader.getTag(tag, ifd).value;

      int[] ret = null;
      // Only a long[] value is used, and its first element is the orientation; anything else
      // counts as 0.
      if (value != null && value instanceof long[]) {
        long[] array = (long[]) value;
        ret = new int[array.length];
        for (int i = 0; i < array.length; i++) {
          ret[i] = (int) array[i];
        }
      }
      orientation = exifToDegrees(ret != null && ret.length >= 1 ? ret[0] : 0);

    } catch (Exception e) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
          ExifInterface exifInterface = new ExifInterface(stream);
          orientation = exifToDegrees(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        } catch (IOException ignored) {
        }
      }
    }
    return orientation;
  }

  /**
   * Needs outWidth and outHeight from a bounds-only decode. It estimates w * h * 4 / s² bytes,
   * runs GC twice if free heap is below 1.5 times that, and then raises s until free heap is at
   * least twice the estimate.
   */
  public static void fitSampleSizeToMemory(BitmapFactory.Options options) {
    if (options.inSampleSize < 1) options.inSampleSize = 1;

    float freeMemory = getFreeMemory();

    if (freeMemory < (options.outWidth * options.outHeight) * 4 / (options.inSampleSize * options.inSampleSize) * 1.5F) {
      System.gc();
      System.gc();
    }

    // Example: 4000x3000 is 48,000,000 bytes at s=1. With 20 MB free, s=2 needs 2 * 12,000,000 and
    // fails, while s=3 needs 2 * 5,333,333 (integer division first) and passes.
    while (getFreeMemory() < (options.outWidth * options.outHeight) * 4 / (options.inSampleSize * options.inSampleSize) * 2.0F) {
      ++options.inSampleSize;
    }

  }

  /**
   * Decodes the broken-file drawable; if that fails, returns a fresh immutable copy of
   * ONE_PIXEL_BITMAP, not BROKEN_BITMAP.
   */
  public static Bitmap brokenImageBitmap() {
    Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getResources(), DrawableIds.imgly_broken_or_missing_file);

    if (bitmap == null) {
      return BitmapUtils.ONE_PIXEL_BITMAP.copy(Bitmap.Config.ARGB_8888, false);
    }

    return bitmap;
  }

  /**
   * @return the clockwise rotation in degrees an exif orientation value stands for
   */
  private static int exifToDegrees(int exifOrientation) {
    // Mirrored values map to their rotation part only: TRANSPOSE gives 90, FLIP_VERTICAL 180,
    // TRANSVERSE 270; FLIP_HORIZONTAL and unknown values give 0.
    switch (exifOrientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
      case ExifInterface.ORIENTATION_TRANSPOSE:
        return 90;
      case ExifInterface.ORIENTATION_ROTATE_180:
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:
        return 180;
      case ExifInterface.ORIENTATION_ROTATE_270:
      case ExifInterface.ORIENTATION_TRANSVERSE:
        return 270;
      default:
        return 0;
    }
  }

  /**
   * @return the bytes the heap can still grow by
   */
  private static float getFreeMemory() {
    Runtime runtime = Runtime.getRuntime();
    // Used bytes are total minus free, and the result is max minus used.
    return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
  }
}
