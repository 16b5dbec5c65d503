/*
 * Decodes raster images from an Android resource id or a URI into Bitmaps, either whole or as a
 * sub-rectangle at a given sample size, and also wraps them as Drawables. decodeAsBitmap first
 * tries a lazily created BitmapRegionDecoder and otherwise decodes the full image and passes it
 * through fallbackCrop, then rotates the result by rotationFix. The EXIF rotation is read once
 * through getRotation and cached in exifRotation; fixExifRotation copies it into rotationFix, so
 * it has to be called before decoding for rotation to be applied. getDrawable builds a Drawable
 * from getBitmap at full size and keeps it only when its pixel count is within maxCacheSize.
 */
package ly.img.android.pesdk.backend.decoder.system;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.decoder.RasterDecoder;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;

import app.util.pool.RectPool;
import app.util.pool.Transformation;
import app.gesture.touch.BitmapUtils;
import app.core.AppContext;

@Keep
@SuppressWarnings({"WeakerAccess", "Convert2Diamond", "SameParameterValue", "unused"})
public class NativeSupportedDecoder extends RasterDecoder {
    public Drawable drawable;

    // Screen density, read once when the class loads and shared by all instances.
    public static float density = AppContext.getResources().getDisplayMetrics().density;
    // Pixel-count limit for keeping a drawable, scaled by density squared: at density 2 it is
    // ceil(16384 * 4) = 65536 pixels, such as 256 x 256.
    public static int maxCacheSize = (int) Math.ceil(16384.0F * density * density);
    // Static, so drawable creation in getDrawable is serialized across every instance of this
    // class, not just per decoder; fair mode grants it in arrival order.
    public static Lock lock = new ReentrantLock(true);

    @Keep
    public NativeSupportedDecoder(Resources resources, Uri uri) {
        super(resources, uri);
    }

    @Keep
    public NativeSupportedDecoder(Resources resources, int resourceId) {
        super(resources, resourceId);
    }

    // Rotation in degrees applied to each decoded bitmap; 0 skips the rotation step entirely.
    public int rotationFix = 0;
    public int exifRotation = -1;

    @Override
    public void fixExifRotation() {
        // On its first call getRotation may open the source stream; later calls return the cached
        // value.
        rotationFix = getRotation();
    }

    @SuppressWarnings({"TryFinallyCanBeTryWithResources"})
    @Override
    public Bitmap decodeAsBitmap(MultiRect pixelRect, final int sampleSize) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4, for example, yields a bitmap a quarter as wide and high as the
        // decoded area, while the region rect stays in full-resolution pixels.
        options.inSampleSize = sampleSize;
        // Disables density scaling so decodeResource returns the resource's own pixel size,
        // whichever density folder it came from.
        options.inScaled = false;


        Bitmap sourceBitmap = null;

        // Once region decoding has failed with an exception, it is skipped for the life of
        // this decoder and the full-image path is used instead.
        if (pixelRect != null && !regionDecodeNotWorking) {
            try {
                // Rounds the float region outward to whole pixels; the Rect comes from RectPool
                // and is handed back once the region decoder has used it.
                final Rect intBound = pixelRect.getRoundOut();

                final BitmapRegionDecoder regionDecoder = getRegionDecoder();
                // Only the region's width and height are compared with the image, not its offset.
                if (intBound.width() > regionDecoder.getWidth() || intBound.height() > regionDecoder.getHeight()) {
                    // region exceeds the image, fall back to decoding the whole image
                    pixelRect = null;
                    sourceBitmap = null;
                } else {
                    sourceBitmap = regionDecoder.decodeRegion(intBound, options);
                }
                RectPool.release(intBound);
            } catch (IOException e) {
                e.printStackTrace();
                regionDecodeNotWorking = true;
            } catch (Exception e) {
                Log.i("PESDK", "Region decoding not possible", e);
                regionDecodeNotWorking = true;
            }
        }

        // Reached when no region was requested, region decoding is disabled, the region was too
        // large, or decodeRegion returned null or threw.
        if (sourceBitmap == null) {
            switch (sourceType) {
                case RESOURCE:
                    Bitmap resBp = BitmapFactory.decodeResource(getResources(), resourceId, options);
                    // When fallbackCrop returns a different bitmap, the full decode is recycled at
                    // once to free its pixels.
                    Bitmap croppedBitmap = fallbackCrop(resBp, pixelRect, sampleSize);
                    if (croppedBitmap != resBp) {
                        resBp.recycle();
                    }
                    sourceBitmap = croppedBitmap;
                    break;
                case URI:

                    try {
                        InputStream inputStream = null;
                        try {
                            inputStream = getInputStream();
                            sourceBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (sourceBitmap != null) {
                            Bitmap subBitmap = fallbackCrop(sourceBitmap, pixelRect, sampleSize);
                            if (subBitmap != sourceBitmap) {
                                sourceBitmap.recycle();
                            }
                            sourceBitmap = subBitmap;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        if (sourceBitmap == null) {
            return null;
        }

        // Rotation runs after cropping, so pixelRect is in unrotated image coordinates; rotating a
        // 400 x 300 crop by 90 yields 300 x 400.
        if (rotationFix != 0) {
            Matrix matrix = Transformation.obtain();
            matrix.setRotate(rotationFix);

            final Bitmap rotatedBitmap = Bitmap.createBitmap(
                    sourceBitmap,
                    0,
                    0,
                    sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(),
                    matrix,
                    false
            );
            // Recycled right after the rotated bitmap is built, so two full-size bitmaps are not
            // kept alive together.
            sourceBitmap.recycle();
            sourceBitmap = rotatedBitmap;

        }

        return sourceBitmap;
    }

    public boolean regionDecodeNotWorking = false;
    public BitmapRegionDecoder regionDecoder;

    // Synchronized so concurrent decodes share one region decoder instead of each opening a
    // stream; it is built once per instance and reused for every region.
    synchronized private BitmapRegionDecoder getRegionDecoder() throws IOException {
        if (regionDecoder == null) {
            regionDecoder = BitmapRegionDecoder.newInstance(getInputStream(), false);
        }
        return regionDecoder;
    }

    private void destroyRegionDecoder() throws IOException {
        if (regionDecoder != null) {
            regionDecoder.recycle();
        }
    }

    @Override
    public ImageSize decodeSize() {
        InputStream inputStream = null;
        switch (sourceType) {
            case RESOURCE:
                // Resource sources always report rotation 0 and ARGB_8888; only URI sources
                // consult EXIF.
                int[] size = BitmapUtils.readResourceSize(getResources(), resourceId);
                return new ImageSize(size[0], size[1], Bitmap.Config.ARGB_8888, 0);
            case URI:
                try {
                    inputStream = getInputStream();
                    int[] uriSize = BitmapUtils.readStreamSize(inputStream);
                    // Any non-positive dimension from readStreamSize is reported as
                    // ImageSize.EMPTY instead of a size.
                    if (uriSize[0] <= 0 || uriSize[1] <= 0) {
                        return ImageSize.EMPTY;
                    }
                    // getRotation opens the source a second time unless the rotation is already
                    // cached.
                    return new ImageSize(uriSize[0], uriSize[1], Bitmap.Config.ARGB_8888, getRotation());
                } catch (FileNotFoundException e) {
                    return ImageSize.EMPTY;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            default:
                // Source types other than resource and URI are rejected with an exception.
                throw new ImageSource.UnsupportedSourceException();

        }
    }

    @Override
    public int getRotation() {
        // -1 marks a rotation that has not been read yet
        int exifRotation1 = exifRotation;
        if (exifRotation1 == -1) {
            InputStream inputStream = null;
            try {
                inputStream = getInputStream();
                exifRotation1 = BitmapUtils.readExifRotation(inputStream);
            } catch (FileNotFoundException e) {
                exifRotation1 = 0;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            exifRotation = exifRotation1;
        }

        return exifRotation1;
    }

    @Override
    public Drawable getDrawable() {
        // The cached drawable is read without the lock; the lock only guards building a new one.
        Drawable drawable = this.drawable;
        if (drawable == null) {
            lock.lock();
            try {
                ImageSize imageSize = getSize();
                drawable = new BitmapDrawable(getResources(), getBitmap(imageSize.width, imageSize.height, true, null));
                // only small drawables are cached
                if ((imageSize.width * imageSize.height) <= maxCacheSize) {
                    this.drawable = drawable;
                }
            } finally {
                lock.unlock();
            }
        }
        return drawable;
    }
}
