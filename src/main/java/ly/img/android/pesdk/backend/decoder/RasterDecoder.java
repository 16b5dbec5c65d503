package ly.img.android.pesdk.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;

import app.export.DrawableState;

/**
 * Base for pixel-based decoders. It turns size hints into an integer sample size and leaves the
 * actual decoding to decodeAsBitmap().
 */
public abstract class RasterDecoder extends Decoder {

    public RasterDecoder(Resources resources, int resId) {
        super(resources, resId);
    }

    public RasterDecoder(Resources resources, Uri uri) {
        super(resources, uri);
    }

    @Override
    public boolean isVector() {
        return false;
    }

    private int calculateSampleSize(float widthHint, float heightHint, boolean fill) {
        // The sample is floored so the decoded bitmap is never smaller than the hint, and it is at
        // least 1.
        double d = Math.max(1.0, Math.floor(calculateExactSample(widthHint, heightHint, fill)));
        return (int) d;
    }


    /**
     * Calculate the image slice overlap into the midth of this image. The returning slice is multiply with the quotient between size of the argument 'size' and the original image size.
     *
     * @param displaySize the size of the render image
     * @param slice       a cutout of the image in pixel
     * @return a new slice. After use you have to free the slice via MultiRect#recycle2(). The size of the slice match the argument size.
     */
    public MultiRect calculateImageSlice(RectF displaySize, RectF slice) {


        // Uses the fill-mode scale, so the slice is mapped with the image's covering axis.
        float sizeDivisor = calculateExactSample(displaySize.width(), displaySize.height(), true);


        MultiRect dst = MultiRect.obtainFromRect(slice);
        dst.offset(-displaySize.left, -displaySize.top);
        // Moves the slice into image-local coordinates, then scales it to source pixels. The
        // caller must recycle2() the result.
        dst.scale(sizeDivisor);
        return dst;
    }

    @Override
    public Bitmap getBitmap(int widthHint, int heightHint, boolean fill, DrawableState state) {
        return decodeAsBitmap(null, calculateSampleSize(widthHint, heightHint, fill));
    }

    @Override
    public Bitmap getBitmap(RectF imageRect, RectF sliceRect) {
        MultiRect src = calculateImageSlice(imageRect, sliceRect);
        Bitmap bitmap = decodeAsBitmap(src, calculateSampleSize(imageRect.width(), imageRect.height(), true));
        // The slice is recycled here after decoding. Subclasses must not keep a reference to it.
        src.recycle2();
        return bitmap;
    }

    @Override
    public Bitmap getBitmap(MultiRect slice, int sampleSize) {
        return decodeAsBitmap(slice, sampleSize);
    }

    public abstract Bitmap decodeAsBitmap(MultiRect slice, int sampleSize);
}
