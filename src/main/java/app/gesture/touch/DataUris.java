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

    private DataUris() {
    }

    /**
     * @return the cache file holding the uri's data, or null when it can't be read
     */
    public static File cacheToFile(Uri uri) {
        try {
            File file = File.createTempFile("imgly_", ".cache", AppContext.getContext().getCacheDir());
            InputStream in = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
                    ? new java.net.URL(uri.toString()).openStream()
                    : AppContext.getContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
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
