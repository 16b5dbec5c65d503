package ly.img.android.pesdk.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;

import app.export.DrawableState;

/**
 * Base for vector decoders. Bitmaps are rendered at an exact pixel size rather than by integer
 * sampling.
 */
public abstract class VectorDecoder extends Decoder {
    public VectorDecoder(Resources resources, int resId) {
        super(resources, resId);
    }

    public VectorDecoder(Resources resources, Uri uri) {
        super(resources, uri);
    }

    @Override
    public boolean isVector() {
        return true;
    }

    /**
     * Calculate the image slice overlap into the midth of this image. The
     * returning slice is limited to the bounds of the render image.
     *
     * @param displaySize
     *            the size of the render image
     * @param slice
     *            a cutout of the image in pixel
     * @return a new slice. After use you have to free the slice via MultiRect#recycle2()
     */
    public MultiRect calculateImageSlice(RectF displaySize, RectF slice) {
        MultiRect dst = MultiRect.obtainFromRect(slice);
        dst.offset(-displaySize.left, -displaySize.top);

        RectF floatSize = new RectF(0, 0, displaySize.width(), displaySize.height());
        // Unlike the raster version, the slice stays in display units and is limited to the render
        // image bounds.
        dst.setBounds(floatSize);

        return dst;
    }

    @Override
    public Bitmap getBitmap(MultiRect slice, int sampleSize) {
        return getBitmap(slice, sampleSize, null);
    }

    public Bitmap getBitmap(MultiRect slice, int sampleSize, DrawableState state) {
        ImageSize maxSize = getSize();

        // Each side is at least 1 pixel. Example: a 300x100 source at sampleSize 4 renders at
        // 75x25.
        ImageSize desiredBitmapSize = new ImageSize(Math.max(1, Math.round(maxSize.width / (float) sampleSize)),
                Math.max(1, Math.round(maxSize.height / (float) sampleSize)));

        return decodeAsBitmap(desiredBitmapSize.width, desiredBitmapSize.height, slice, state);
    }

    @Override
    public Bitmap getBitmap(int widthHint, int heightHint, boolean fill, DrawableState state) {
        // Scales the whole image by the exact factor with no slice. Example: a 4000x2000 source
        // with a 1000x1000 fill hint gives factor 4 and a 1000x500 bitmap.
        float factor = calculateExactSample(widthHint, heightHint, fill);
        MultiRect slice = null;

        ImageSize maxSize = getSize();
        ImageSize desiredBitmapSize = new ImageSize(Math.max(1, Math.round(maxSize.width / factor)),
                Math.max(1, Math.round(maxSize.height / factor)));

        return decodeAsBitmap(desiredBitmapSize.width, desiredBitmapSize.height, slice, state);
    }

    @Override
    public Bitmap getBitmap(RectF imageRect, RectF sliceRect) {
        MultiRect slice = calculateImageSlice(imageRect, sliceRect);

        // Create the Bitmap with exact size
        Bitmap bitmap = decodeAsBitmap(Math.round(imageRect.width()), Math.round(imageRect.height()), slice, null);

        slice.recycle2();
        return bitmap;
    }

    public abstract Bitmap decodeAsBitmap(int width, int height, RectF slice, DrawableState state);
}
