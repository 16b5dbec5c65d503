/*
 * Stands in for formats that cannot be decoded. Every bitmap and drawable request yields null, the
 * size is ImageSize.EMPTY and the image is never treated as vector, so callers must handle those
 * null results.
 */
package ly.img.android.pesdk.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;

import app.export.DrawableState;

@Keep
public class NullDecoder extends Decoder {

    /**
     * Kept from code shrinking because ImageFileFormat finds these constructors by reflection. An
     * id of 0 makes the source type NONE.
     */
    @Keep
    public NullDecoder(Resources resources, int resId) {
        super(resources, resId);
    }

    @Keep
    public NullDecoder(Resources resources, Uri uri) {
        super(resources, uri);
    }

    @Override
    public Bitmap getBitmap(int widthHint, int heightHint, boolean fill, DrawableState state) {
        return null;
    }

    @Override
    public Bitmap getBitmap(RectF imageRect, RectF sliceRect) {
        return null;
    }

    @Override
    public Bitmap getBitmap(MultiRect slice, int sampleSize) {
        return null;
    }

    @Override
    public ImageSize decodeSize() {
        return ImageSize.EMPTY;
    }

    @Override
    public boolean isVector() {
        return false;
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }
}
