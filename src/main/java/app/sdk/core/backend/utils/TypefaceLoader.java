package app.sdk.core.backend.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.io.File;

import app.core.AppContext;

/**
 * Loads fonts from the app's assets, its res/font or from files; null when the font can't be read.
 */
public final class TypefaceLoader {

    private TypefaceLoader() {
    }

    /**
     * A missing or unreadable asset makes createFromAsset throw a RuntimeException, which gives
     * null.
     */
    public static Typeface fromAssetName(String assetName) {
        try {
            return Typeface.createFromAsset(AppContext.getContext().getAssets(), assetName);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The font of res/font with this resource name, as the app's own screens load theirs.
     */
    public static Typeface fromFontResource(String name) {
        Context context = AppContext.getContext();
        // getIdentifier gives 0 for an unknown name, and that returns null without a lookup.
        int id = context.getResources().getIdentifier(name, "font", context.getPackageName());
        try {
            return id == 0 ? null : ResourcesCompat.getFont(context, id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Any RuntimeException from reading the file gives null.
     */
    public static Typeface fromFile(File file) {
        try {
            return Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
