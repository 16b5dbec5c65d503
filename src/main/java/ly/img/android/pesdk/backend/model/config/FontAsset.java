package ly.img.android.pesdk.backend.model.config;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.DataUris;
import app.sdk.core.backend.utils.TypefaceLoader;

/**
 * Font asset. It have a {@link Typeface} that can be used to draw.
 */
public class FontAsset extends AbstractAsset {
    /**
     * Instance fields declared above DEFAULT are initialised per instance, so the anonymous
     * DEFAULT subclass still gets spacing 0 and line scale 1.
     */
    public static String defaultName;
    public float spacingBefore = 0f;
    public float lineScale = 1.0f;
    public static FontAsset DEFAULT
            = new FontAsset("DEFAULT", "") {
        @Override
        public Typeface getTypeface() {
            // DEFAULT skips all loading and always returns the system default typeface.
            return Typeface.DEFAULT;
        }
    };

    public final String fontName;
    public Uri externalUri = null;
    public File cachedFile = null;
    public Lock loadLock = new ReentrantLock();
    public boolean cached;

    /**
     * Creates a new FontAsset for the given asset name and filename.
     *
     * @param id       the unique ID of that  asset to identify them.
     * @param fileName Name of the font file.
     */
    public FontAsset(String id, String fileName) {
        super(id);
        this.fontName = fileName;

    }


    /**
     * Cache only a external asset if there is a need to do so.
     *
     * @return true if the uri or stream has entered to the caching process, false on nothing todo
     */
    public boolean cacheExternalAsset2() {
        // Only non-file external URIs are copied; after caching, the URI is cleared so isLocal
        // then reports true.
        if (externalUri != null && !isLocal()) {
            loadLock.lock();
            try {
                // The copy runs under loadLock so isLocal and writeToParcel never see a
                // half-updated pair of cachedFile and externalUri.
                cachedFile = DataUris.cacheToFile(externalUri);
                externalUri = null;

            } finally {
                loadLock.unlock();
            }
            return true;
        }
        return false;
    }

    /**
     * Return the {@link Typeface} of this asset
     *
     * @return the requested TypeFace.
     */
    public Typeface getTypeface() {
        final Uri uri = externalUri;
        if (!isLocal()) {
            // Caching reads from the URI, so on the UI thread it is queued on a worker and the
            // default typeface is returned for now; a later call picks up the cached file.
            if (ThreadUtils.thisIsUiThread()) {
                Log.e("ImgLySdk", "Please call FontAsset cacheExternalAsset() before you use external asset in main thread.");
                // The task name includes the identity hash so each asset gets its own loader task.
                ThreadUtils.getWorker().addTask(new ThreadUtils.NamedTask("font_loader" + System.identityHashCode(this)) {
                    @Override
                    public void run() {
                        Log.e("ImgLySdk", "Preload FontAsset");
                        cacheExternalAsset2();
                    }
                });
                return Typeface.DEFAULT;
            } else {
                cacheExternalAsset2();
            }
        } else if (uri != null && "file".equals(uri.getScheme())) {
            final String path = uri.getPath();
            if (path != null) cachedFile = new File(path);
        }

        Typeface font = null;
        // An asset font name takes precedence over any cached file.
        if (fontName != null) {
            font = TypefaceLoader.fromAssetName(fontName);
            // A name with no asset behind it names a font of res/font (the font packs' fonts).
            if (font == null) font = TypefaceLoader.fromFontResource(fontName);
        } else if (cachedFile != null) {
            font = TypefaceLoader.fromFile(cachedFile);
        }

        // Any load failure falls back to the default typeface instead of returning null.
        if (font == null) {
            font = Typeface.DEFAULT;
            Log.e("IMGLY", "Font loading error for asset with id: " + getVersionedId());
        }

        return font;
    }

    /**
     * If this asset have a local file to load.
     *
     * @return true if it is local full and ready font, else are a external stream or not cached
     */
    public boolean isLocal() {
        loadLock.lock();
        try {
            if (externalUri == null) return true;
            // Any scheme other than "file", including a null scheme, counts as external.
            if (!Intrinsics.areEqual(externalUri.getScheme(), "file")) return false;
        } finally {
            loadLock.unlock();
        }
        return true;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.fontName);

        // cachedFile and externalUri are written under the lock so the parcel holds a consistent
        // pair.
        loadLock.lock();
        try {
            dest.writeSerializable(this.cachedFile);
            dest.writeParcelable(this.externalUri, flags);

        } finally {
            loadLock.unlock();
        }
        dest.writeByte(this.cached ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.spacingBefore);
        dest.writeFloat(this.lineScale);
    }

    public FontAsset(Parcel in) {
        super(in);
        this.fontName = in.readString();
        this.cachedFile = (File) in.readSerializable();
        this.externalUri = in.readParcelable(Uri.class.getClassLoader());
        this.cached = in.readByte() != 0;
        this.spacingBefore = in.readFloat();
        this.lineScale = in.readFloat();
    }

    @Override
    public final Class<? extends AbstractAsset> getAssetClass() {
        return FontAsset.class;
    }

    public static final Parcelable.Creator<FontAsset> CREATOR = new Parcelable.Creator<FontAsset>() {
        @Override
        public FontAsset createFromParcel(Parcel source) {
            return new FontAsset(source);
        }

        @Override
        public FontAsset[] newArray(int size) {
            return new FontAsset[size];
        }
    };
}
