package ly.img.android.pesdk.backend.decoder;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;

import app.util.pool.RectPool;
import app.export.DrawableState;
import app.gesture.touch.BitmapUtils;
import app.gesture.touch.DataUris;
import app.core.AppContext;

/**
 * Base for all image sources. A decoder holds one source (resource id, Uri or none) and caches its
 * decoded size until invalidateSize() is called.
 */
public abstract class Decoder {
    public final SOURCE sourceType;
    public boolean useCache;
    public Resources resources;
    public int resourceId = 0;
    public Uri uri = null;
    // Cache
    public ImageSize imageSize = null;
    public static boolean ENABLE_HARD_CACHE = false;
    public static CacheFileHandler cacheFileHandler = new CacheFileHandler();



    /**
     * Constructor for the Decoder. A Decoder need to be instantiate with a
     * source. The SOURCE can be an Uri or a resources id.
     *
     * @param resources the resources manager
     * @param resId     a resource id
     */
    public Decoder(Resources resources, int resId) {
        // A resource id of 0 marks no source, so the type becomes NONE rather than RESOURCE.
        this.sourceType = resId == 0 ? SOURCE.NONE : SOURCE.RESOURCE;

        this.resourceId = resId;
        this.resources = resources;
        this.useCache = false;
    }

    /**
     * Constructor for the Decoder. A Decoder need to be instantiate with a
     * source. The SOURCE can be an Uri or a resources id.
     *
     * @param resources the resources manager
     * @param uri       an Uri to the source
     */
    public Decoder(Resources resources, Uri uri) {

        this.uri = uri;
        this.resources = resources;
        this.sourceType = SOURCE.URI;
        // Only Uri sources follow the global hard-cache switch. Resource and generative decoders
        // never use the file cache.
        this.useCache = ENABLE_HARD_CACHE;
    }

    /**
     * An empty Decoder. This decoder has no source. You may implement this type of
     * decoder if you generate content.
     */
    public Decoder() {
        this.sourceType = SOURCE.GENERATIVE;
        this.useCache = false;
    }

    /**
     * Decode only the image size
     *
     * @return the size of the current source
     */
    public abstract ImageSize decodeSize();

    /**
     * Returns a Drawable from the current source. If this source is not a
     * generative decoder the return value must only depend on the current set
     * parameters. (Most of the time handy to get the size)
     *
     * @return a Drawable
     */
    public abstract Drawable getDrawable();

    /**
     * Return if the current drawable is a vector based image.
     *
     * @return true if the current image is vector based, false otherwise
     */
    public abstract boolean isVector();

    /**
     * This method decode the source to a bitmap with the exact match size of the
     * given input values.
     *
     * @param widthHint  the desired output bitmap width
     * @param heightHint the desired output bitmap height
     * @param fill       false fit mode is active; otherwise crop mode is
     *                   active
     * @return the decoded bitmap
     */
    public abstract Bitmap getBitmap(int widthHint, int heightHint, boolean fill, DrawableState state);

    /**
     * This method decode the source to a bitmap. The output bitmap must match at
     * least the given width or height of the current slice.
     *
     * @param imageRect the size of the render image
     * @param sliceRect a cutout of the image
     * @return the decoded bitmap
     */
    public abstract Bitmap getBitmap(RectF imageRect, RectF sliceRect);

    /**
     * This method decode the source to a bitmap. The output bitmap must match at
     * least the given width or height of the current slice. After call you have to
     * recycle the slice on you own.
     *
     * @param slice      the grid definition of the bitmap in pixel as int
     * @param sampleSize the target sample rate for example 1 means full size 2
     *                   half a 4 a quarter ...
     * @return the decoded bitmap
     */
    public abstract Bitmap getBitmap(MultiRect slice, int sampleSize);

    /**
     * The orientation geometry is used to rotate the outer coordinates to match
     * the expected width and height before decoding the image. If the current
     * format uses flags to hold information of rotation, this method must be
     * called to recognize them.
     */
    public void fixExifRotation() {
    }

    /**
     * Returns the Resources used to resolve a resource source.
     *
     * @return the resources manager
     */
    public Resources getResources() {
        return resources;
    }

    /**
     * Returns the cached size of the image. If there is no cached size, the
     * {@link Decoder#decodeSize()} will called. After decoding
     * the size will be cached. To reset actively use the method
     * {@link #invalidateSize()}
     */
    public final ImageSize getSize() {
        // The size is decoded once and then reused. Anything that changes the geometry, such as
        // rotation, must call invalidateSize() first.
        if (imageSize == null) {
            imageSize = decodeSize();
        }
        return imageSize;
    }

    /**
     * Returns the current set Uri of the source. If there is no uri set the source
     * will be translated into a Uri via:<br>
     * <br>
     * <code>Uri.parse("android.resource://" + resources.getResourcePackageName
     * (resourceId) + '/' + resources.getResourceTypeName(resourceId) + '/' +
     * resources.getResourceEntryName(resourceId));</code>
     *
     * @return the source uri
     */
    public Uri getUri() {
        // The resource Uri is built lazily and stored, so later calls return the same Uri even if
        // resourceId changes.
        if (uri == null) {
            uri = resourceToUri(getResources(), resourceId);
        }
        return uri;
    }

    /**
     * Invalidating the cached size variant data. So we can ensure that we will get
     * the right data even if a decoding need to be done again. For example when
     * switching between expected image rotations.
     */
    public final void invalidateSize() {
        imageSize = null;
    }

    public void recycle() {
    }

    public int getRotation() {
        return 0;
    }

    public boolean isStateful() {
        return false;
    }

    public DrawableState[] getStateList() {
        return null;
    }

    /**
     * Convert a resource id via Resources into an uri starting with
     * <code>"android.resource://"</code>.
     *
     * @param resources  the resources manager
     * @param resourceId an android resource id
     * @return a Uri which points to the android resource
     */
    public static Uri resourceToUri(Resources resources, int resourceId) {
        return Uri.parse("android.resource://" + resources.getResourcePackageName(resourceId) + '/' +
                resources.getResourceTypeName(resourceId) + '/' + resources.getResourceEntryName(resourceId));
    }

    /**
     * Returns the source-to-target scale along the axis that decides fit or fill. Example: a
     * 4000x2000 image with a 1000x1000 hint in fill mode has bitmap ratio 2 > 1, so the result is
     * 2000/1000 = 2. In fit mode the result is 4000/1000 = 4. An empty size gives 1.
     */
    public float calculateExactSample(float widthHint, float heightHint, boolean fill) {
        ImageSize size = getSize();
        if (size.width < 1 || size.height < 1) {
            return 1f;
        }
        float ratio = widthHint / heightHint;
        float bitmapRatio = (float) size.width / (float) size.height;

        boolean overFill = fill && bitmapRatio > ratio;
        boolean underFill = !fill && bitmapRatio < ratio;
        if (overFill || underFill) {
            return (size.height / heightHint);
        } else {
            return (size.width / widthHint);
        }
    }

    /**
     * Returns the current set InputStream for the Decoder. Explanation of the types
     * of InputStream are <b>Cached</b> or <b>Uncached</b>. A uncached InputStream
     * is read directly from the source every time you create a new stream (Once per
     * {@link #getInputStream()} call). Decoders used for calculation of the metadata of the
     * source, like Bitmap, Size need to be Uncached. The <b>Cached</b> InputStream
     * one read from online streams completely into a exclusive cache file so all
     * decoders can work on it and read every time there own data from the this very
     * local cache. The performance advantage cache buys is for decoders wants to
     * skip their locations in a file. Using a cache can lead to far less http calls
     * and a much faster decoding.
     * <b><font color="#ff0000">Attention: </font></b>
     * If unsure call this method and close the InputStream after decoding is done. In short:
     * <pre>
     * {@code
     * InputStream inputStream = decoder.getInputStream();
     * someGenericDecoding(inputStream);
     * inputStream.close();
     * }
     * </pre>
     */
    public InputStream getInputStream() throws FileNotFoundException {
        // Both paths resolve the source through getUri(), so resource sources are read through
        // their android.resource Uri.
        return useCache ? getInputStream(getUri()) : getUncachedInputStream(getUri());
    }

    /**
     * Static synchronized, so only one cache file is written at a time across all decoders.
     */
    public static synchronized void createCache(Uri uri) {
        File file = cacheFileHandler.get(uri.toString());
        if (file == null || file.exists()) {
            return;
        }


        try {
            // The file stays unreadable while it is being written. Readers in getInputStream()
            // spin until it becomes readable again, so setReadable(true) must remain the last
            // step.
            file.setReadable(false);
            InputStream inputStream = getUncachedInputStream(uri);
            OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
            int size;
            byte[] buffer = new byte[16 * 1024];

            while ((size = inputStream.read(buffer, 0, 16 * 1024)) != -1) {
                outputStream.write(buffer, 0, size);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            file.setReadable(true);
        } catch (IOException e) {
            // On an IO error the file may stay unreadable or partial, and nothing deletes it here.
            e.printStackTrace();
        }
    }

    /**
     * Crops the bitmap to the given rect, which is first divided by the sample size.
     *
     * @param bitmap     the bitmap to crop
     * @param cropRect   the crop area in full size pixel
     * @param sampleSize the sample size the bitmap was decoded with
     * @return the cropped bitmap, or the input bitmap if no crop is needed
     */
    public static Bitmap fallbackCrop(Bitmap bitmap, RectF cropRect, int sampleSize) {
        // A null bitmap or crop rect returns the input unchanged.
        if (cropRect != null && bitmap != null) {
            MultiRect scaledRect = MultiRect.obtainFromRect(cropRect);
            float scale = sampleSize;
            // The crop rect is given in full-size pixels, so it is divided down to the sampled
            // bitmap. Example: with sampleSize 4, left 400 becomes 100.
            scaledRect.top /= scale;
            scaledRect.left /= scale;
            scaledRect.right /= scale;
            scaledRect.bottom /= scale;
            scaledRect.aspectRatio = null;
            Rect cropArea = scaledRect.getRound();
            scaledRect.recycle2();
            // Cropping is skipped when the rounded area already equals the whole bitmap. The input
            // bitmap is then returned as is.
            if (cropArea.left != 0 || cropArea.top != 0 || cropArea.width() != bitmap.getWidth()
                    || cropArea.height() != bitmap.getHeight()) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Clamp the crop area to the bitmap bounds
                if (cropArea.right > width) {
                    cropArea.right = width;
                }
                if (cropArea.bottom > height) {
                    cropArea.bottom = height;
                }
                if (cropArea.left < 0) {
                    cropArea.left = 0;
                }
                if (cropArea.top < 0) {
                    cropArea.top = 0;
                }
                int left = cropArea.left;
                int top = cropArea.top;
                int cropWidth = cropArea.width();
                int cropHeight = cropArea.height();
                // A crop that lies entirely outside the bitmap clamps to zero or negative size and
                // yields the shared empty bitmap instead of throwing.
                if (cropWidth > 0 && cropHeight > 0) {
                    bitmap = Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
                } else {
                    bitmap = BitmapUtils.ONE_PIXEL_BITMAP;
                }
            }
            // The rounded rect comes from the pool and is returned to it whether or not a crop
            // happened.
            RectPool.release(cropArea);
        }
        return bitmap;
    }


    public static InputStream getInputStream(Uri uri) throws FileNotFoundException {
        // Asset Uris and a disabled hard cache always bypass the file cache. A null uri also goes
        // here while the cache is off and fails in getUncachedInputStream().
        if (!ENABLE_HARD_CACHE || (uri != null && "asset".equals(uri.getScheme()))) {
            return getUncachedInputStream(uri);
        }
        if (uri == null) {
            throw new FileNotFoundException();
        }


        File file = cacheFileHandler.get(uri.toString());
        try {
            if (file != null) {
                if (!file.exists()) {
                    createCache(uri);
                }
                // Busy-waits in 1 ms steps while another thread's createCache() holds the file
                // unreadable. An interrupt is only logged and the wait continues.
                while (file != null && file.exists() && !file.canRead()) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return new FileInputStream(file);
            } else {
                return getUncachedInputStream(uri);
            }
        } catch (FileNotFoundException e) {
            // Fall back to reading the source directly
        }
        return getUncachedInputStream(uri);
    }

    /**
     * Get an input stream to the stored uri. Note that each request creates a unique InputStream.
     * <p>
     * <b>Note:</b>It is required to close the stream.
     *
     * @return an InputStream for the current content uri
     * @throws FileNotFoundException You should be aware that you can get
     *                               exceptions here.
     */
    public static InputStream getUncachedInputStream(Uri uri) throws FileNotFoundException {
        // A Uri without a scheme cannot be resolved by any of the branches below.
        if (uri == null || uri.getScheme() == null) {
            throw new FileNotFoundException();
        }

        // For network schemes, any failure is only logged and the code falls through to the asset
        // and content-resolver lookups.
        if (uri.getScheme().equals("http") || uri.getScheme().equals("https") || uri.getScheme().equals("ftp")) {
            try {
                URL url = new URI(uri.toString()).toURL();
                return url.openStream();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String assetPath = DataUris.getAssetPath(uri);
        if (assetPath != null) {
            try {
                return AppContext.getContext().getAssets().open(assetPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Can throw FileNotFoundException. The caller must close the returned stream.
        return getContentResolver().openInputStream(uri);
    }

    public static ContentResolver getContentResolver() {
        return AppContext.getContext().getContentResolver();
    }

    /**
     * <b>Description:</b><br>
     * This source handles the source types.
     * <ul>
     * <li><b>uri</b><br> An uri is set as source.</li>
     * <li><b>resource</b><br> A resource id (int) is set as source.</li>
     * <li><b>none</b><br> No source is set. Like if you generate content without the need of a source, this is your case.</li>
     * </ul>
     *
     */
    public enum SOURCE {
        /**
         * The generative type is for Decoders who generates content and want to give
         * no source.
         */
        GENERATIVE,
        /**
         * <b>Description:</b><br>
         * An resource id (int) is set as source.<br>
         * <b>Features:</b><br>
         * Resources are saved in your apk. You will have no problems with persistance
         * while reinstalling/updateing your app.
         * <p>
         */
        RESOURCE,
        /**
         * <b>Description:</b><br>
         * An uri is set as source.<br>
         * <b>Features:</b><br>
         * A content-uri can be web uri, file uri, content provider uri. Be aware that
         * those uris can change at reboots, reinstalls, modifications, if not the uri
         * will change. Dynamic uris like content uris must be verified or resolved
         * before reinstalling/updating your app.<br>
         * <p>
         *
         * @see Decoder#resourceToUri(Resources, int)
         */
        URI,
        /**
         * <b>Description:</b><br>
         * No source is set. Like if you generate content without the need of a
         * source, this is your case.<br>
         * <b>Features:</b><br>
         * There is no source because you may generate the content or use a android
         * intern library which takes. Those will not satisfy the {@link Decoder#getUri()},
         * {@link Decoder#getDrawable()} and {@link Decoder#getSize()}.
         * <p>
         */
        NONE,
    }

    /**
     * Maps a source Uri to a cache file named by the MD5 hex of the Uri string. It uses external
     * cache storage when present, otherwise internal cache storage.
     */
    public static final class CacheFileHandler {
        public File cacheDir = AppContext.getContext().getExternalCacheDir();
        public MessageDigest messageDigest = null;

        private CacheFileHandler() {
            // checking if external storage available if not use internal
            if (cacheDir == null || !cacheDir.exists()) {
                cacheDir = AppContext.getContext().getCacheDir();
            }

            try {
                // If MD5 is unavailable, get() returns null and every caller falls back to
                // uncached reads.
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns a accessible File instance for the given file name. This method has
         * the ability to determine between internal and external storage. If the
         * "image_source_cache" folder does not exist it will autocreate it.
         *
         * @param name the Uri of the source file to convert in to a cache file
         * @return a File which points to the content on the cache storage
         */
        public File get(String name) {
            // The shared MessageDigest is not thread-safe, so concurrent get() calls from
            // unsynchronized getInputStream() lock on this handler while using it.
            synchronized (this) {
                if (messageDigest != null) {
                    // Create MD5 Hash
                    messageDigest.update(name.getBytes());
                    // BigInteger.toString(16) drops leading zeros, so names can be shorter than 32 hex
                    // chars. They are still deterministic for a given Uri.
                    String result = new BigInteger(1, messageDigest.digest()).toString(16);
                    return new File(getCacheDir(), result + ".tmp");
                }
            }
            return null;
        }

        public File getCacheDir() {
            File savePath = new File(cacheDir, "image_source_cache");
            if (!savePath.exists()) {
                // The directory is created on demand on each call if it is missing.
                savePath.mkdirs();
            }
            return savePath;
        }
    }
}
