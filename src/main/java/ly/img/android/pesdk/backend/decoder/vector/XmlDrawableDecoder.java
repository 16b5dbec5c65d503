/*
 * Loads a Drawable from a resource id or from drawable XML at a URI, caches it per instance, and
 * renders it into Bitmaps at a requested size or for a sub-region. Resource drawables go through
 * compatGetDrawable, which may first try VectorDrawableCompat and, for selectors, preloads the
 * referenced item drawables into the framework's static drawable cache by reflection. A
 * per-instance reentrant lock guards loading and every state change on the shared drawable, since
 * getDrawable is called again from methods that already hold it. getStateList probes the drawable
 * with each DrawableState to find the combinations it reacts to distinctly, and large renders drop
 * the VectorDrawableCompat bitmap cache afterwards.
 */
package ly.img.android.pesdk.backend.decoder.vector;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.util.Xml;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.decoder.VectorDecoder;
import ly.img.android.pesdk.backend.model.ImageSize;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.export.DrawableState;
import app.gesture.touch.DebugInfo;
import app.core.DrawableIds;
import app.core.AppContext;

/**
 * This decoder is able to decode all Drawables and VectorDrawables
 * On version L (21) and earlier it first tries VectorCompat Drawables
 */
@Keep
@SuppressWarnings({"WeakerAccess", "Convert2Diamond", "SameParameterValue"})
public class XmlDrawableDecoder extends VectorDecoder {
    // Cached drawable shared by all renders of this decoder; set by getDrawable and cleared only
    // by recycle.
    public Drawable drawable;
    // Reentrant, so decodeSize, getStateList and isStateful can call getDrawable while already
    // holding it; fair mode hands it to waiting threads in arrival order.
    @SuppressWarnings("all")
    public Lock lock = new ReentrantLock(true);

    // Distinct drawable states, null until getStateList has computed them for a stateful drawable.
    public DrawableState[] stateList = null;

    public static float density = AppContext.getResources().getDisplayMetrics().density;
    // Same formula as in NativeSupportedDecoder; here it decides whether the vector bitmap cache
    // is freed after drawing.
    public static int maxCacheSize = (int) Math.ceil(16384.0F * density * density);

    @Keep
    public XmlDrawableDecoder(Resources resources, Uri uri) {
        super(resources, uri);
    }

    @Keep
    public XmlDrawableDecoder(Resources resources, int resourceId) {
        super(resources, resourceId);
    }

    // Inflates a VectorDrawableCompat directly from the resource's XML and returns null on any
    // failure, so callers can fall back to the framework loader; parse and IO errors are dropped
    // silently, while other exceptions are printed and logged.
    public static VectorDrawableCompat create(Resources res, int resId, Resources.Theme theme) {
        try {
            XmlPullParser parser = res.getXml(resId);
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            // Skips prolog and whitespace events until the root element or the end of the
            // document.
            while ((type = parser.next()) != XmlPullParser.START_TAG &&
                    type != XmlPullParser.END_DOCUMENT) {
                // Empty loop
            }
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            return VectorDrawableCompat.createFromXmlInner(res, parser, attrs, theme);
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PESDK", "Loading of SVG's not supported, please provide a VectorDrawable");
        }
        return null;
    }

    // Reflection handles resolved on first use and then reused by every later call, across all
    // instances.
    public static Field stateField = null;
    public static Field bitmapCacheField = null;

    // Only VectorDrawableCompat instances are touched; any other drawable is left as it is.
    public static void freeUpDrawableCache(Drawable drawable) {
        // force vector drawable to free its bitmap cache
        if (drawable instanceof VectorDrawableCompat) {
            final VectorDrawableCompat compatDrawable = (VectorDrawableCompat) drawable;
            try {
                if (stateField == null) {
                    // Private members are reached by name, so a failed lookup only prints a stack
                    // trace and leaves the cache in place.
                    final Field field = compatDrawable.getClass().getDeclaredField("mVectorState");
                    field.setAccessible(true);
                    stateField = field;
                }
                Object state = stateField.get(drawable);
                if (state != null) {
                    if (bitmapCacheField == null) {
                        final Field field = state.getClass().getDeclaredField("mCachedBitmap");
                        field.setAccessible(true);
                        bitmapCacheField = field;
                    }

                    final Bitmap mCachedBitmap = (Bitmap) bitmapCacheField.get(state);
                    if (mCachedBitmap != null) {
                        // drop the cached bitmap and recycle it
                        bitmapCacheField.set(state, null);
                        mCachedBitmap.recycle();
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassCastException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    // Appends the drawable's ConstantState to the static Resources.sPreloadedDrawables, keyed by a
    // value derived from the resource's TypedValue; any failure, including an unexpected field
    // type, is logged as a warning and ignored.
    @SuppressLint("NewApi")
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void inflateDrawable(int id) {

        // Get key of field to modify
        TypedValue value = new TypedValue();
        getResources().getValue(id, value, true);

        // Color values are keyed by their data alone; anything else puts the asset cookie in the
        // upper 32 bits, so cookie 2 with data 5 gives (2 << 32) | 5 = 8589934597.
        final long key = (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) ?
                value.data :
                (((long) value.assetCookie) << 32) | value.data;
        // End get key

        Drawable drawable = compatGetDrawable(id);

        Drawable.ConstantState cs = drawable.getConstantState();
        try {
            final Field drawableCacheField = Resources.class.getDeclaredField("sPreloadedDrawables");
            drawableCacheField.setAccessible(true);
            Object drawableCache = drawableCacheField.get(null);

            // The field may hold an array of sparse arrays or a single one; with an array the
            // entry is appended to each of them.
            if (drawableCache instanceof LongSparseArray[]) {
                LongSparseArray[] drawableArrays = (LongSparseArray[]) drawableCache;
                for (int i = 0; i < drawableArrays.length; i++) {
                    drawableArrays[i].append(key, cs);
                }
            } else if (drawableCache instanceof LongSparseArray) {
                ((LongSparseArray) drawableCache).append(key, cs);
            } else {
                throw new Exception("Unknown type of the field: " + (drawableCache != null ? drawableCache.getClass() : "null"));
            }

        } catch (Exception e) {
            DebugInfo.logWarning("ImageSource", "Unable to intercept VectorDrawable...");
            e.printStackTrace();
        }
    }

    // Walks from the parser's current position to the end of the document and, for every drawable
    // attribute on an item element, resolves a resource id and hands it to inflateDrawable; parse
    // and IO errors are printed and end the walk.
    private void tryToFixVectorDrawableResourceLink(XmlPullParser parser) {
        if (parser != null) {
            try {
                // Workaround: preload the drawables referenced by the selector items
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if (parser.getName().equals("item")) {
                                for (int i = 0; i < parser.getAttributeCount(); i++) {
                                    if (parser.getAttributeName(i).equals("drawable")) {
                                        String drawableString = parser.getAttributeValue(i);
                                        // The leading character is dropped first, so
                                        // "@drawable/icon" is looked up as "drawable/icon"; if
                                        // that gives 0 the raw string is tried.
                                        int drawableId = AppContext.getResources().getIdentifier(drawableString.substring(1), null, AppContext.getContext().getPackageName());
                                        if (drawableId == 0) {
                                            drawableId = AppContext.getResources().getIdentifier(drawableString, null, AppContext.getContext().getPackageName());
                                        }

                                        inflateDrawable(drawableId);
                                    }
                                }

                            }
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Returns a drawable for a resource id. If the VectorDrawableCompat attempt yields nothing,
    // API 21 additionally preloads selector item drawables before ContextCompat loads the resource
    // with the default theme context.
    public Drawable compatGetDrawable(int id) {
        Drawable drawable = null;

        // on API 21 and lower try VectorDrawableCompat first
        try {
            if (Build.VERSION.SDK_INT <= 21) {
                drawable = create(getResources(), id, ImageSource.defaultThemeContext.getTheme());
            }

            if (drawable == null) {
                if (Build.VERSION.SDK_INT == 21) {
                    tryToFixVectorDrawableResourceLink(getResources().getXml(id));
                }
                drawable = ContextCompat.getDrawable(ImageSource.defaultThemeContext, id);
            }
        } catch (Exception e) {
            // Any exception from the normal path triggers the preload and a second load; if the id
            // is still not found, the imgly_broken_or_missing_file drawable is returned instead.
            tryToFixVectorDrawableResourceLink(getResources().getXml(id));

            try {
                drawable = ContextCompat.getDrawable(ImageSource.defaultThemeContext, id);
            } catch (Resources.NotFoundException nfe) {
                nfe.printStackTrace();

                drawable = ContextCompat.getDrawable(ImageSource.defaultThemeContext, DrawableIds.imgly_broken_or_missing_file);
            }
        }
        return drawable;
    }

    // Draws the cached drawable into a new ARGB_8888 bitmap. The drawable is always laid out at
    // requestedWidth x requestedHeight; with a pixelRect only that part of the layout lands in the
    // bitmap.
    @Override
    public Bitmap decodeAsBitmap(final int requestedWidth, final int requestedHeight,
                                 final RectF pixelRect, final DrawableState drawableState) {
        final Drawable drawable = getDrawable();

        if (drawable != null) {

            Bitmap bitmap;
            Canvas canvas;

            if (pixelRect != null) {
                // create bitmap covering only the requested region
                bitmap = Bitmap.createBitmap(
                        (int) Math.ceil(pixelRect.width()),
                        (int) Math.ceil(pixelRect.height()),
                        Bitmap.Config.ARGB_8888
                );
                canvas = new Canvas(bitmap);
                // Shifting the canvas puts the region's top-left at the bitmap origin: for a
                // region from (100, 50) to (300, 150) the bitmap is 200 x 100 and everything is
                // drawn offset by (-100, -50).
                canvas.translate(-pixelRect.left, -pixelRect.top);
            } else {
                // create bitmap of the requested size
                bitmap = Bitmap.createBitmap(requestedWidth, requestedHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            }

            // The drawable is shared, so its state and bounds are set and drawn under the lock,
            // which keeps another thread from changing them mid-draw.
            lock.lock();
            if (drawableState != null) {
                try {
                    drawable.setState(drawableState.stateIds);
                } catch (NullPointerException e) {
                    Log.e("PESDK", "Vector drawable xml is not well formed", e);
                }
            }

            drawable.setBounds(0, 0,
                    requestedWidth,
                    requestedHeight
            );

            drawable.setFilterBitmap(true);
            drawable.draw(canvas);

            // With a threshold of 65536, a 300 x 300 render (90000 pixels) frees the
            // VectorDrawableCompat bitmap cache, while a 200 x 200 one (40000) keeps it.
            if ((requestedWidth * requestedHeight) > maxCacheSize ) {
                freeUpDrawableCache(drawable);
            }
            lock.unlock();

            // Detaches the bitmap from the canvas before the bitmap is returned.
            canvas.setBitmap(null);

            return bitmap;
        }
        return null;
    }

    // Reports the intrinsic size after switching the drawable to the enabled state, since a
    // stateful drawable's size can depend on its current state; the drawable stays enabled
    // afterwards. For the empty placeholder from getDrawable both dimensions are the Drawable
    // default of -1.
    @Override
    public ImageSize decodeSize() {
        lock.lock();
        try {
            final Drawable drawable = getDrawable();
            if (drawable != null) {
                drawable.setState(new int[]{android.R.attr.state_enabled});

                return new ImageSize(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight()
                );
            }
        } finally {
            lock.unlock();
        }
        return ImageSize.EMPTY;
    }

    // Loads and caches the drawable on first use; later calls return the cached one. Resource
    // sources use compatGetDrawable; URI sources parse the stream with a namespace-aware pull
    // parser. A failed load, or any other source type, leaves a transparent placeholder that draws
    // nothing, so a normal return is never null.
    @Override
    public Drawable getDrawable() {
        Drawable drawable = this.drawable;
        lock.lock();
        try {
        if (drawable == null) {
            switch (sourceType) {
                case RESOURCE:
                    // get drawable from resource
                    drawable = compatGetDrawable(resourceId);
                    break;
                case URI:
                    // read XML and inflate it
                    try {
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        XmlPullParser parser = factory.newPullParser();
                        // The stream is closed after parsing; this
                        // parsing path is wrapped by the Exception handler below.
                        InputStream stream = getInputStream();
                        parser.setInput(stream, null);

                        drawable = Drawable.createFromXmlInner(getResources(), parser, Xml.asAttributeSet(parser));
                        stream.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // The placeholder is cached like a real drawable, so a failed load is not retried
            // until recycle clears it.
            if (drawable == null) {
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
            }

            this.drawable = drawable;
        }
        } finally {
            lock.unlock();
        }
        return drawable;
    }

    // Computes the set of DrawableState values that give distinct appearances once, checking
    // before and after taking the lock. A non-stateful drawable leaves stateList null, so null is
    // returned and the probe runs again on the next call.
    @Override
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public DrawableState[] getStateList() {
        if (stateList == null) {
            lock.lock();
            try {
                if (stateList == null) {
                    final Drawable drawable = getDrawable();
                    if (drawable != null) {
                        if (drawable.isStateful()) {
                            DrawableState[] drawableStates;
                            DrawableState[] allStates = DrawableState.values();
                            ArrayList<DrawableState> intermediate = new ArrayList<DrawableState>();
                            HashSet<DrawableState> finalSet = new HashSet<DrawableState>();

                            if (drawable instanceof StateListDrawable) {
                                final StateListDrawable stateListDrawable = (StateListDrawable) drawable;
                                // A StateListDrawable is first switched to its first child; the
                                // current state is then saved and restored at the end so probing
                                // does not change what is drawn.
                                stateListDrawable.selectDrawable(0);
                            }
                            final int[] vectorStateBackup = drawable.getState();

                            // The empty state is always a candidate, even though setting it after
                            // itself reports no change.
                            intermediate.add(DrawableState.EMPTY_STATE_SET);

                            //calculate which state work well together.
                            for (DrawableState stateA : allStates) {
                                drawable.setState(DrawableState.EMPTY_STATE_SET.stateIds);
                                // setState returns true only when the drawable reports a visual
                                // change, so only states that alter the empty-state appearance
                                // become candidates.
                                if (drawable.setState(stateA.stateIds)) {
                                    intermediate.add(stateA);
                                }
                            }

                            // Pairs each candidate with every later one: when switching from A to
                            // B changes nothing, B counts as equivalent, and the one with more
                            // state ids is kept. For example, A with one id and an equivalent B
                            // with two ids leaves B as A's representative. The HashSet merges
                            // candidates that end with the same representative, and the array
                            // order follows the set rather than allStates.
                            for (int i = 0; i < intermediate.size(); i++) {
                                DrawableState stateA = intermediate.get(i);
                                DrawableState biggerState = stateA;

                                for (int i2 = i + 1; i2 < intermediate.size(); i2++) {
                                    drawable.setState(stateA.stateIds);
                                    // Reads index i2, so stateB is a later entry than
                                    // stateA.
                                    DrawableState stateB = intermediate.get(i2);

                                    if (!drawable.setState(stateB.stateIds)) {
                                        if (biggerState.stateIds.length < stateB.stateIds.length) {
                                            biggerState = stateB;
                                        }
                                    }
                                }

                                finalSet.add(biggerState);
                            }

                            drawableStates = finalSet.toArray(new DrawableState[0]);
                            stateList = drawableStates;
                            drawable.setState(vectorStateBackup);
                            return drawableStates;
                        }
                    }
                    return stateList;
                } else {
                    return stateList;
                }
            } finally {
                lock.unlock();
            }
        } else {
            return stateList;
        }
    }

    // Loads the drawable if needed and reports whether it reacts to state; the lock keeps this
    // from racing a concurrent load.
    @Override
    public boolean isStateful() {
        lock.lock();
        try {
            final Drawable drawable = getDrawable();
            return drawable != null && drawable.isStateful();
        } finally {
            lock.unlock();
        }
    }

    // Drops the cached drawable under the lock; the next getDrawable call loads it again.
    @Override
    public void recycle() {
        lock.lock();
        try {
            drawable = null;
        } finally {
            lock.unlock();
        }
    }
}
