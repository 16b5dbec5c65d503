package app.sdk.core.backend.utils;

import android.graphics.Typeface;

import java.io.File;

import app.core.AppContext;

/**
 * Loads fonts from the app's assets or from files; null when the font can't be read.
 */
public final class TypefaceLoader {

    private TypefaceLoader() {
    }

    public static Typeface fromAssetName(String assetName) {
        try {
            return Typeface.createFromAsset(AppContext.getContext().getAssets(), assetName);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Typeface fromFile(File file) {
        try {
            return Typeface.createFromFile(file);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
