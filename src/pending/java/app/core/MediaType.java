package app.core;

import android.net.Uri;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.decoder.VideoSource;

/**
 * Media types class.
 */
public enum MediaType {
    /**
     * Image type.
     */
    IMAGE,
    /**
     * Video type.
     */
    VIDEO,
    /**
     * Others type.
     */
    UNKNOWN;

    /**
     * Return {@link MediaType} by checking {@link ImageSource} and {@link VideoSource}
     * from {@link Uri}.
     *
     * @param uri Uri to check.
     * @return {@link MediaType}.
     */
    public static MediaType fromUri(Uri uri) {
        // A null uri is UNKNOWN.
        if (uri != null) {
            // Image is tried before video, so a uri readable as both reports IMAGE.
            if (!ImageSource.create(uri).getSize().isEmpty()) {
                return IMAGE;
            }
            if (!VideoSource.create(uri).getSize().isEmpty()) {
                return VIDEO;
            }
        }

        return UNKNOWN;
    }

}
