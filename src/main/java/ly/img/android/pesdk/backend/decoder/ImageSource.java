package ly.img.android.pesdk.backend.decoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;

import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoder;
import ly.img.android.pesdk.backend.decoder.vector.CanvasDecoderDrawable;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.export.DrawableState;
import app.export.FileSignature;
import app.gesture.touch.BitmapUtils;
import app.gesture.touch.DataUris;
import app.core.AppContext;

/**
 * The {@link ImageSource} class is a class to contain and handle different Image resource types.
 * <p>
 * The {@link ImageSource} class is an extended version of {@link Uri}, {@link Bitmap} and
 * {@link android.graphics.drawable.Drawable}
 * <p>
 * It should provide an easy way to access and store those types of resources.
 *
 * @see ImageFileFormat
 * @see SOURCE_TYPE
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ImageSource implements Parcelable {

    /**
     * Simple enum to keep all possible source types.
     *
     * {@link #STATE_SET}
     * {@link #RESOURCE}
     * {@link #CANVAS}
     * {@link #URI}
     * {@link #NONE}
     */

    public enum SOURCE_TYPE {
        STATE_SET,
        RESOURCE,
        CANVAS,
        URI,
        NONE
    }

    @SuppressLint("StaticFieldLeak")
    public static Context defaultThemeContext = AppContext.getContext();

    public static final Creator<ImageSource> CREATOR = new Creator<ImageSource>() {
        @Override
        public ImageSource createFromParcel(Parcel in) {
            return new ImageSource(in);
        }

        @Override
        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }
    };
    public int resourceId = 0;
    public Integer variant = null;
    public final SOURCE_TYPE sourceType;
    public Uri uri = null;
    public Class<? extends CanvasDecoderDrawable> canvasClass = null;
    public ImageSize imageSize = null;
    public ImageFileFormat imageFormat = null;
    /**
     * Using -1 as an unchecked state for optimization
     * @see #getRotation()
     */
    public int rotation = -1;
    /**
     * Using null as an unchecked state for optimization
     * @see #isVector()
     */
    public Boolean isVector = null;
    /**
     * Using null as an unchecked state for optimization
     * @see #isStaticImage()
     */
    public Boolean isStaticBitmap = null;

    public final StateSource[] stateSourceList;
    public final DrawableState[] stateList;

    public Decoder decoder;
    public Drawable drawable;
    public String providerName;
    public int variantCount = 1;
    // Held weakly so an ImageSource does not keep an Activity alive. getContext() falls back to
    // defaultThemeContext once it is collected.
    public WeakReference<Context> context = new WeakReference<>(defaultThemeContext);

    /**
     * Create an ImageSource from a Uri.
     * A uri can be a FileUri or any other uri that provides an InputStream
     * and data about the size and type
     */
    public static ImageSource create(Uri uri) {
        return new ImageSource(uri);
    }

    /**
     * Create an ImageSource from ResourceId.
     */
    public static ImageSource create(int drawableResourceId) {
        return new ImageSource(drawableResourceId);
    }

    /**
     * Create an ImageSource from a File.
     * A uri can be a fileUri or any other uri that provides an InputStream
     * and data about the size and type
     */
    public static ImageSource create(File localFile) {
        return create(Uri.fromFile(localFile));
    }

    /**
     * Create an ImageSource from a subclass of {@link CanvasDecoderDrawable}
     * <br>In this case it is recommended to use {@link #getDrawable()} to render this vector graphic.
     *
     * @param drawable is a subclass of {@link CanvasDecoderDrawable} that you like to use
     * @param variant  variant index of the drawable
     */
    public static ImageSource create(Class<? extends CanvasDecoderDrawable> drawable, int variant) {
        return new ImageSource(drawable, Integer.valueOf(variant));
    }

    /**
     * Create an ImageSource from a subclass of {@link CanvasDecoderDrawable}
     * <br>In this case it is recommended to use {@link #getDrawable()} to render this vector graphic.
     *
     * @param drawable is a subclass of {@link CanvasDecoderDrawable} that you like to use
     */
    public static ImageSource create(Class<? extends CanvasDecoderDrawable> drawable) {
        return new ImageSource(drawable, null);
    }

    /**
     * Creates ImageSource from base64 string.
     *
     * @param base64String raw base64 without header
     * @see #getAsBase64() as a mirror function
     */
    public static ImageSource createFromBase64String(String base64String) {
        return new ImageSource(DataUris.fromBase64(base64String));
    }

    /**
     * Create an ImageSource from a resource id.
     *
     * @param rawRessourceId ressource id of the file
     * @param gif            false to force not loading this as gif file
     * @see #isStaticImage()
     */
    public static ImageSource create(int rawRessourceId, boolean gif) {
        ImageSource imageSource = new ImageSource(rawRessourceId);
        // gif=false forces a static bitmap. gif=true leaves the value false here, so
        // isStaticImage() reports false.
        imageSource.isStaticBitmap = !gif;
        return imageSource;
    }

    /**
     * Experimental  or intern support for StateSet ListDrawable sources.
     * Probably not useful for a normal user
     */
    public static ImageSource create(StateSource... stateList) {
        return new ImageSource(stateList);
    }

    public ImageSource(Uri uri) {
        sourceType = SOURCE_TYPE.URI;
        stateSourceList = null;
        stateList = null;
        this.uri = uri;
        runInfoPreCache();
    }

    public ImageSource(StateSource... stateList) {
        sourceType = SOURCE_TYPE.STATE_SET;
        stateSourceList = stateList;
        // stateList is kept parallel to stateSourceList, so index i in both refers to the same
        // state.
        this.stateList = new DrawableState[stateList.length];
        for (int i = 0; i < stateList.length; i++) {
            this.stateList[i] = stateList[i].drawableState;
        }
    }

    public ImageSource(int resourceId) {
        // Resource id 0 yields a NONE source, which later gets an UNSUPPORTED format and a
        // NullDecoder.
        sourceType = resourceId == 0 ? SOURCE_TYPE.NONE : SOURCE_TYPE.RESOURCE;
        stateSourceList = null;
        stateList = null;
        this.resourceId = resourceId;
        runInfoPreCache();
    }

    public ImageSource(Class<? extends CanvasDecoderDrawable> drawable, Integer variant) {
        this.variant = variant;

        try {
            // VARIANT_COUNT is read as a static field of exactly this class. If the field is
            // absent, variantCount stays at 1.
            Field declaredField = drawable.getDeclaredField("VARIANT_COUNT");
            variantCount = declaredField.getInt(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            // ignore
        }

        // providerName may be null, and hasProvider() then returns false for any non-null name.
        providerName = searchProviderField(drawable);

        sourceType = SOURCE_TYPE.CANVAS;
        stateSourceList = null;
        stateList = null;

        canvasClass = drawable;
        runInfoPreCache();
    }

    // Walks up the superclass chain until a class declares a PROVIDER_NAME. Returns null when none
    // does, including at Object.
    public String searchProviderField(Class<?> clazz) {
        try {
            Field providerNameField = clazz.getDeclaredField("PROVIDER_NAME");
            return (String) providerNameField.get(null);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            Class<?> superclass = clazz.getSuperclass();
            if (superclass != null) {
                return searchProviderField(superclass);
            }
        }
        return null;
    }

    private void runInfoPreCache() {
    }

    public static Resources getResources() {
        return defaultThemeContext.getResources();
    }

    public ImageSource(Parcel in) {
        int tmpSourceType = in.readInt();
        // The ordinal is read with -1 standing for a null sourceType. The read order here must
        // match the write order in writeToParcel exactly.
        sourceType = tmpSourceType == -1 ? null : SOURCE_TYPE.values()[tmpSourceType];
        uri = in.readParcelable(Uri.class.getClassLoader());
        resourceId = in.readInt();
        imageSize = in.readParcelable(ImageSize.class.getClassLoader());
        imageFormat = (ImageFileFormat) in.readSerializable();
        rotation = in.readInt();
        int tmpIsVector = in.readInt();
        // Tri-state encoding: 2 means null (not yet checked), 1 means true, and any other value
        // means false.
        isVector = tmpIsVector == 2 ? null : tmpIsVector == 1;
        int tmpIsStaticBitmap = in.readInt();
        isStaticBitmap = tmpIsStaticBitmap == 2 ? null : tmpIsStaticBitmap == 1;
        canvasClass = (Class<? extends CanvasDecoderDrawable>) in.readSerializable();

        providerName = in.readString();
        variant = (Integer) in.readValue(Integer.class.getClassLoader());
        variantCount = in.readInt();
        Parcelable[] parcelableStates = in.readParcelableArray(StateSource.class.getClassLoader());
        // A Parcelable[] can't be cast to StateSource[], so the entries are copied into a typed array
        stateSourceList = parcelableStates == null
                ? null
                : Arrays.copyOf(parcelableStates, parcelableStates.length, StateSource[].class);
        if (stateSourceList != null) {
            stateList = new DrawableState[stateSourceList.length];
            for (int i = 0; i < stateSourceList.length; i++) {
                stateList[i] = stateSourceList[i].drawableState;
            }
        } else {
            stateList = null;
        }
    }

    public int getVariantCount() {
        return variantCount;
    }

    public int getVariantIndex() {
        return variant == null ? 0 : variant;
    }

    // Only RESOURCE sources have an id. Check hasResourceId() first, or NonStaticResourceException
    // is thrown.
    public int getResourceId() {
        if (!hasResourceId()) {
            throw new NonStaticResourceException();
        }
        return resourceId;
    }

    public boolean hasResourceId() {
        return sourceType == SOURCE_TYPE.RESOURCE;
    }

    public Context getContext() {
        Context context1 = context.get();
        return context1 == null ? defaultThemeContext : context1;
    }

    public void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * In some cases ImageSource needs to use a context like we do if the source is in the Assets.
     * If you like to get a {@link Drawable} or a {@link Bitmap} that has the correct theme set,
     * use this function to set the themed context for all ImageSource instances.
     * This won't effect ImageSource that already exist or already have a Context.
     */
    public static void setTheme(int themeId) {
        // Instances created earlier keep the context captured in their field initializer. Only
        // later ones see the new theme.
        defaultThemeContext = new ContextThemeWrapper(AppContext.getContext(), themeId);
    }

    public String getAsBase64() {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            switch (getImageFormat()) {
                case UNSUPPORTED:
                case PNG:
                case JPEG:
                    // Raw formats are copied byte for byte from the source, so the base64 holds
                    // the original file rather than a re-encoded bitmap.
                    final InputStream inputStream = Decoder.getInputStream(getDecoder().getUri());
                    // 16K chunk buffer: 0x4000 = 16384 bytes.
                    final byte[] buffer = new byte[0x4000]; // 16K
                    for (int readBytes; (readBytes = inputStream.read(buffer, 0, buffer.length)) != -1; ) {
                        outputStream.write(buffer, 0, readBytes);
                    }
                    break;
                default:
                    final Bitmap bitmap = getBitmap();
                    if (bitmap != null) {
                        // PNG is lossless, so the quality argument 0 does not reduce quality.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                    }
            }

            // NO_WRAP gives a single line with no line breaks, the form createFromBase64String
            // expects.
            final String base64String = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
            outputStream.close();
            return base64String;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns an empty string when reading fails.
        return "";
    }

    /**
     * If there is a uri, it will give you a raw inputStream of that data.
     * Not all ImageSources allow you to give an uri.
     *
     * @return null if there is no uri
     */
    public InputStream getRawStream() throws FileNotFoundException {
        Uri uri1 = getUri();
        // Wrapped in a BufferedInputStream so callers can mark and reset, as readFormat does.
        return uri1 == null ? null : new BufferedInputStream(Decoder.getInputStream(uri1));

    }

    /**
     * Gives you the rotation of this source as reported by the decoder.
     * The value is cached after the first call.
     */
    public int getRotation() {
        // -1 marks "not yet read". After the first call the decoder's value is kept, including
        // after a parcel round trip.
        if (rotation == -1) {
            rotation = getDecoder().getRotation();
        }
        return rotation;
    }

    /**
     * Lets the decoder fix the exif rotation of this source.
     */
    public void fixExifRotation() {
        getDecoder().fixExifRotation();
    }

    /**
     * Gives you the size of this source.
     * On the UI thread the size is read on a background thread while the caller waits.
     *
     * @return ImageSize
     */
    public ImageSize getSize() {
        if (imageSize == null) {
            // Blocking the UI thread on a worker still waits for the decode. The size read itself
            // runs off the UI thread, and the caller waits on the lock for the result.
            if (ThreadUtils.thisIsUiThread()) {
                // run in background
                final ThreadUtils.ResultLock threadResult = new ThreadUtils.ResultLock();
                threadResult.lock();
                new Thread(() -> threadResult.setResult(this.getDecoder().getSize())).start();
                // The result is cached, so later calls return without decoding until invalidate()
                // clears it.
                imageSize = (ImageSize) threadResult.awaitResult();
            } else {
                // run in current thread
                imageSize = getDecoder().getSize();
            }

        }
        return imageSize;
    }

    /**
     * @return true if this is a resource source that is neither a xml drawable nor a gif that can be decoded as animation.
     */
    public boolean isStaticImage() {
        if (isStaticBitmap == null) {
            // Only resource sources can be static. XML drawables are never static, and GIFs count
            // as static only when no GIF decoder is available.
            isStaticBitmap = sourceType == SOURCE_TYPE.RESOURCE ?
                    (!BitmapUtils.isResourceWithExtension(resourceId, "xml")
                            && (!ImageFileFormat.hasGifDecoder || !BitmapUtils.isResourceWithExtension(resourceId, "gif")))
                    : false;
        }
        return isStaticBitmap;
    }

    /**
     * @return false if anything in loading/decoding/initialization got wrong.
     */
    public boolean isSupportedImage() {
        // An empty size is how load or decode failures surface here.
        return !getSize().isEmpty();
    }

    /**
     * @return true if the decoder handles this source as a vector image
     */
    public boolean isVector() {
        if (isVector == null) {
            isVector = getDecoder().isVector();
        }
        return isVector;
    }

    /**
     * Get the image format
     *
     * @return CANVAS on all canvas sources, UNSUPPORTED on empty sources
     */
    public ImageFileFormat getImageFormat() {
        // The format is detected once and cached. A read failure caches UNSUPPORTED instead of
        // retrying.
        if (imageFormat == null) {
            try {
                switch (sourceType) {
                    case STATE_SET:
                        imageFormat = readFormat(Decoder.getInputStream(stateSourceList[0].uri));
                        break;
                    case URI:
                        // readFormat closes the stream after reading the header.
                        imageFormat = readFormat(Decoder.getInputStream(uri));
                        break;
                    case RESOURCE:
                        imageFormat = readFormat(resourceId);
                        break;
                    case CANVAS:
                        imageFormat = ImageFileFormat.CANVAS;
                        break;
                    case NONE:
                        imageFormat = ImageFileFormat.UNSUPPORTED;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                imageFormat = ImageFileFormat.UNSUPPORTED;
            }

        }
        return imageFormat;
    }

    /**
     * Test if ImageSource is an StateSet Config.
     */
    public boolean isStateful() {
        // Static images are never stateful, even when the type is STATE_SET.
        return !isStaticImage() && (sourceType == SOURCE_TYPE.STATE_SET || getDecoder().isStateful());
    }

    /**
     * gives you the list of all supported states if isStateful() returns true.
     */
    public DrawableState[] getStateList() {
        // Explicit state sets return their own list. Every other type asks its decoder.
        return stateList == null ? getDecoder().getStateList() : stateList;
    }

    /**
     * Get the preview state
     */
    public Bitmap getBitmap(int minWidth, int minHeight, boolean forExport) {
        // A null state means the decoder's default appearance.
        return getBitmap(minWidth, minHeight, forExport, (DrawableState) null);
    }

    /**
     * Returns a bitmap for a given state.
     *
     * @param states int array
     * @see DrawableState
     */
    public Bitmap getBitmap(int minWidth, int minHeight, boolean forExport, int[] states) {
        // The int[] is matched against all known DrawableState values. If none matches, null is
        // passed on and the default state is used.
        return getBitmap(minWidth, minHeight, forExport, DrawableState.findMatching(states, DrawableState.values()));
    }

    /**
     * Returns a bitmap for a given state.
     */
    public Bitmap getBitmap(int minWidth, int minHeight, boolean forExport, DrawableState drawableState) {
        return getStateDecoder(drawableState).getBitmap(minWidth, minHeight, forExport, drawableState);

    }

    /**
     * Returns only the requested part of the bitmap.
     */
    public Bitmap getBitmap(RectF local, RectF world) {
        return getDecoder().getBitmap(local, world);
    }

    public Bitmap getBitmap(Rect localInt, RectF world) {
        return getDecoder().getBitmap(new RectF(localInt), world);
    }

    public Bitmap getBitmap(RectF localInt, Rect world) {
        return getDecoder().getBitmap(localInt, new RectF(world));
    }

    public Bitmap getBitmap(Rect localInt, Rect world) {
        return getDecoder().getBitmap(new RectF(localInt), new RectF(world));
    }

    public Bitmap getBitmap(MultiRect region, int sampleSize) {
        return getDecoder().getBitmap(region, sampleSize);
    }

    /**
     * Returns the bitmap in its full size.
     *
     * @see #isSupportedImage()
     * @see #getSize()
     */
    public Bitmap getBitmap() {
        Decoder decoder = getDecoder();
        ImageSize size = decoder.getSize();
        // Requests the decoder's full reported size for export, which can be large for big images.
        return decoder.getBitmap(size.width, size.height, true, (DrawableState) null);
    }

    /**
     * Returns the bitmap in its full size for the given state.
     */
    public Bitmap getBitmap(DrawableState drawableState) {
        Decoder decoder = getDecoder();
        ImageSize size = decoder.getSize();
        return decoder.getBitmap(size.width, size.height, true, drawableState);
    }

    /**
     * Return a android {@link Drawable} instance for your source
     */
    public Drawable getDrawable() {
        // Built once and reused, so callers share the same Drawable instance.
        if (drawable == null) {
            switch (sourceType) {
                case NONE:
                    // NONE sources get an empty, fully transparent drawable instead of null.
                    drawable = new Drawable() {
                        @Override
                        public void draw(Canvas canvas) {
                        }

                        @Override
                        public void setAlpha(int i) {
                        }

                        @Override
                        public void setColorFilter(ColorFilter colorFilter) {
                        }

                        @Override
                        public int getOpacity() {
                            return PixelFormat.TRANSPARENT;
                        }
                    };
                    break;
                case STATE_SET:
                    StateListDrawable drawable1 = new StateListDrawable();
                    drawable = drawable1;
                    // Each state is registered in list order. StateListDrawable picks the first
                    // matching entry, so order matters.
                    for (StateSource stateSource : stateSourceList) {
                        drawable1.addState(stateSource.drawableState.stateIds,
                                getStateDecoder(stateSource).getDrawable());
                    }
                    break;
                case URI:
                case RESOURCE:
                    // The CANVAS case is not listed, so drawable stays null here for canvas
                    // sources.
                    drawable = getDecoder().getDrawable();
            }
        }
        return drawable;
    }

    /**
     * Returns the uri of a uri or resource source, null for all other sources.
     */
    public Uri getUri() {
        switch (sourceType) {
            case URI:
                return uri;
            case RESOURCE:
                // A resource is exposed through a resource uri so stream-based readers can treat
                // it like a uri source.
                return Decoder.resourceToUri(getResources(), resourceId);
        }
        return null;
    }

    // Only canvas decoders are reset. Clearing imageSize makes the next getSize() ask the decoder
    // again.
    public void invalidate() {
        if (decoder instanceof CanvasDecoder) {
            ((CanvasDecoder) decoder).invalidate();
            imageSize = null;
        }
    }

    /**
     * Warns if a bitmap resource is placed in a density scaled drawable folder.
     */
    public void logErrorIfScaledResource() {
        if (sourceType == SOURCE_TYPE.RESOURCE) {
            try {
                TypedValue value = new TypedValue();
                getResources().getValue(resourceId, value, true);
                String fileName = value.string.toString();
                // The warning fires for drawable folders other than nodpi, and only for non-XML
                // files. Raw and nodpi resources are not density scaled.
                if (!fileName.contains("/drawable-nodpi") && !fileName.contains("/raw") && fileName.contains("/drawable")
                        && !fileName.endsWith(".xml")) {
                    Log.e("ImageSource",
                            "Critical Warning: Please put your image resource \"" + fileName
                            + "\" into the \"res/drawable-nodpi/\" folder! https://developer.android.com/guide/practices/screens_support.html#DensityConsiderations");
                }
            } catch (Exception ignored) {
                // the warning is optional
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ! Write all fields that are from interest to the value or that influence the init and so on
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor. A new field has to be
        // added at the same position in both places. The decoder, drawable and context fields are
        // not written.
        dest.writeInt(sourceType == null ? -1 : sourceType.ordinal());
        dest.writeParcelable(uri, flags);
        dest.writeInt(resourceId);
        dest.writeParcelable(imageSize, flags);
        dest.writeSerializable(imageFormat);
        dest.writeInt(rotation);
        // Same 0/1/2 encoding the constructor expects, with 2 keeping the unchecked null state.
        dest.writeInt(isVector == null ? 2 : isVector ? 1 : 0);
        dest.writeInt(isStaticBitmap == null ? 2 : isStaticBitmap ? 1 : 0);
        dest.writeSerializable(canvasClass);

        dest.writeString(providerName);
        dest.writeValue(variant);
        dest.writeInt(variantCount);
        dest.writeParcelableArray(stateSourceList, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ImageSource.class != o.getClass()) {
            return false;
        }

        ImageSource that = (ImageSource) o;

        if (resourceId != that.resourceId) {
            return false;
        }
        if (canvasClass != null ? !canvasClass.equals(that.canvasClass) : that.canvasClass != null) {
            return false;
        }
        if (variant != null ? !variant.equals(that.variant) : that.variant != null) {
            return false;
        }
        // Equality looks at resourceId, canvas class, variant and uri. The source type is
        // ignored, so hashCode must use the same fields.
        return uri != null ? uri.equals(that.uri) : that.uri == null;

    }

    @Override
    public int hashCode() {
        int result = resourceId;
        // Uses the same fields as equals, so equal sources hash alike.
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (canvasClass != null ? canvasClass.hashCode() : 0);
        result = 31 * result + (variant != null ? variant.hashCode() : 0);
        return result;
    }

    public boolean hasProvider(String providerName) {
        return providerName.equals(this.providerName);
    }

    public Decoder getDecoder() {
        if (decoder == null) {
            switch (sourceType) {
                case STATE_SET:
                    // A state set is decoded through its first entry's uri. This requires at least
                    // one StateSource.
                    decoder = getImageFormat().getDecoder(getContext().getResources(), stateSourceList[0].uri);
                    break;
                case URI:
                    decoder = getImageFormat().getDecoder(getContext().getResources(), uri);
                    break;
                case RESOURCE:
                    decoder = getImageFormat().getDecoder(getContext().getResources(), resourceId);
                    break;
                case CANVAS:
                    decoder = getImageFormat().getDecoder(getContext(), canvasClass, variant);
                    break;
                case NONE:
                    // NONE sources use a NullDecoder with resource id 0.
                    decoder = new NullDecoder(getContext().getResources(), 0);
                    break;
            }

        }
        return decoder;
    }

    // Non-state-set sources ignore the requested state and use the shared cached decoder.
    public Decoder getStateDecoder(DrawableState currentDrawableState) {
        if (sourceType != SOURCE_TYPE.STATE_SET) {
            return getDecoder();
        }

        DrawableState[] dstArray = stateList;
        // A matching state decodes its own StateSource's uri, otherwise the first one is used. A
        // fresh decoder is created on every call and is not cached.
        if (currentDrawableState != null && DrawableState.findMatching(currentDrawableState.stateIds, dstArray) != null) {
            StateSource[] stateSourceArray = stateSourceList;
            DrawableState matchingState = DrawableState.findMatching(currentDrawableState.stateIds, dstArray);
            for (int i = 0; i < stateSourceArray.length; i++) {
                if (matchingState.equals(dstArray[i])) {
                    StateSource stateSource = stateSourceArray[i];
                    return getImageFormat().getDecoder(getResources(), stateSource.uri);
                }
            }
        }

        return getImageFormat().getDecoder(getResources(), stateSourceList[0].uri);
    }

    public Decoder getStateDecoder(StateSource stateSource) {
        if (sourceType != SOURCE_TYPE.STATE_SET) {
            return getDecoder();
        }

        // A new decoder is created for every call, one per state source.
        return getImageFormat().getDecoder(getResources(), stateSource.uri);
    }

    /**
     * Returns ImageSource based on existing variant.
     * If this ImageSource is a CanvasDecoder, variant will be changed to provided value.
     * For all other source types (resource, uri, etc.) a new ImageSource of the same source is returned.
     *
     * @param variant variant value to be used
     * @return new ImageSource with variant value
     * @see #create(Class, int)
     */
    public ImageSource getVariant(int variant) {
        // Only CANVAS sources actually take the new variant. All other types are rebuilt from the
        // same source.
        ImageSource var = null;
        switch (sourceType) {
            case STATE_SET:
                var = ImageSource.create(stateSourceList);
                break;
            case URI:
                var = ImageSource.create(uri);
                break;
            case RESOURCE:
                var = ImageSource.create(resourceId);
                break;
            case CANVAS:
                var = ImageSource.create(canvasClass, variant);
                break;
            case NONE:
                var = ImageSource.create(0);
                break;
            default:
                throw (new RuntimeException("unhandled source"));
        }

        return var;
    }

    public void recycle() {
        // Only a decoder that was created is released. The cached drawable and size are kept.
        if (decoder != null) {
            decoder.recycle();
        }
    }

    /**
     * Detects the image format from the resource file extension,
     * falling back to the file signature for unknown extensions.
     */
    public static ImageFileFormat readFormat(int resourceId) throws IOException {
        try {
            Resources resources = AppContext.getResources();
            TypedValue value = new TypedValue();
            resources.getValue(resourceId, value, true);
            String fName = value.string.toString().toLowerCase();
            // With no dot in the name, lastIndexOf returns -1, so the whole name is used as the
            // extension.
            String ext = fName.substring(fName.lastIndexOf(".") + 1).toLowerCase();

            switch (ext) {
                case "jpg":
                case "jpeg":
                    return ImageFileFormat.JPEG;
                case "png":
                    return ImageFileFormat.PNG;
                case "bmp":
                    return ImageFileFormat.BMP;
                case "gif":
                    return ImageFileFormat.GIF;
                case "webp":
                    return ImageFileFormat.WEBP;
                case "xml":
                    return ImageFileFormat.XML_DRAWABLE;
                default:
                    // Unknown extensions fall back to sniffing the file signature through a
                    // resource uri stream.
                    return readFormat(Decoder.getInputStream(Decoder.resourceToUri(getResources(), resourceId)));
            }
        } catch (Resources.NotFoundException ex) {
            return ImageFileFormat.UNSUPPORTED;
        }
    }

    public static ImageFileFormat readFormat(InputStream inputStream) throws IOException {
        if (!(inputStream instanceof BufferedInputStream)) {
            inputStream = new BufferedInputStream(inputStream);
        }
        // We read just the first bytes from the InputStream
        // states are: mark()->reset()->reset()
        inputStream.mark(Integer.MAX_VALUE);
        byte[] header = new byte[12];
        inputStream.reset();
        inputStream.read(header, 0, header.length);
        inputStream.reset();
        inputStream.close();

        FileSignature foundedMagicByte = null;
        for (FileSignature magicByte : FileSignature.values()) {
            boolean compareMagicBytes = true;
            // Signatures longer than the header can't match
            if (magicByte.signature.length <= header.length) {
                // Only the first signature.length bytes of the 12-byte header are compared. The
                // first matching entry in FileSignature order wins.
                for (int i = 0; i < magicByte.signature.length; i++) {
                    // Null bytes in the signature match any value
                    if (magicByte.signature[i] != null && header[i] != magicByte.signature[i]) {
                        compareMagicBytes = false;
                        break;
                    }
                }
            } else {
                compareMagicBytes = false;
            }

            if (compareMagicBytes) {
                foundedMagicByte = magicByte;
                break;
            }
        }

        // A header that matches no known signature is treated as JPEG, not as UNSUPPORTED.
        if (foundedMagicByte == null) {
            return ImageFileFormat.JPEG;
        }

        switch (foundedMagicByte) {
            case WEBP:
                return ImageFileFormat.WEBP;
            case HEIC:
                return ImageFileFormat.HEIC;
            case GIF87a:
            case GIF89a:
                return ImageFileFormat.GIF;
            case PNG:
                return ImageFileFormat.PNG;
            case BMP:
                return ImageFileFormat.BMP;
            case XML:
                return ImageFileFormat.XML_DRAWABLE;
            case JPEG_RAW:
            case JPEG_JFIF:
            case JPEG_EXIF:
            case JPEG_UNKNOWN:
                return ImageFileFormat.JPEG;
        }

        return ImageFileFormat.UNSUPPORTED;
    }

    public static final class UnsupportedSourceException extends RuntimeException {
        public UnsupportedSourceException() {
            super("Unsupported Input-Source Type");
        }
    }

    /**
     * @see ImageFileFormat
     */
    @Deprecated
    public static final class UnsupportedFormatException extends RuntimeException {
        public UnsupportedFormatException() {
            super("Unsupported Format");
        }
    }

    public static final class NonStaticResourceException extends RuntimeException {
        public NonStaticResourceException() {
            super("Can't get resource id from a Non-Resource-ImageFile please check hasResourceId()");
        }
    }

}
