package app.gesture.touch;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.AppContext;

/**
 * Copies what a content or web uri points at into the app's cache.
 */
public final class DataUris {

    private static final String ASSET_PATH = "/android_asset/";

    private DataUris() {
    }

    /**
     * Writes base64 encoded data into the app's cache.
     *
     * @return the file uri of the data, or null when it can't be written
     */
    public static Uri fromBase64(String base64) {
        try {
            // createTempFile makes a fresh file in the cache dir, so two calls never share one.
            // The file stays there for the caller.
            File file = File.createTempFile("imgly_", ".base64", AppContext.getContext().getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(android.util.Base64.decode(base64, android.util.Base64.DEFAULT));
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the path inside the app's assets for a {@code file:///android_asset/...} uri, else
     * null
     */
    public static String getAssetPath(Uri uri) {
        String path = uri.getPath();
        // Other schemes and a null path give null.
        if ("file".equals(uri.getScheme()) && path != null && path.startsWith(ASSET_PATH)) {
            return path.substring(ASSET_PATH.length());
        }
        return null;
    }

    /**
     * @return the cache file holding the uri's data, or null when it can't be read
     */
    public static File cacheToFile(Uri uri) {
        try {
            File file = File.createTempFile("imgly_", ".cache", AppContext.getContext().getCacheDir());
            // Web uris are fetched with URL.openStream; every other scheme goes through the
            // content resolver.
            InputStream in = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
                    ? new java.net.URL(uri.toString()).openStream()
                    : AppContext.getContext().getContentResolver().openInputStream(uri);
            // openInputStream can return null instead of throwing.
            if (in == null) {
                return null;
            }
            // Both streams are closed when the copy ends or fails. A read error reaches the catch
            // below and gives null.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
