/*
 * Builds an icon bitmap from two image sources and carries both sources across a Parcel.
 * getColoredBitmap reads each source's bitmap, copies the background into a mutable ARGB_8888
 * bitmap and draws the fill over it through an SRC_IN colour filter. writeToParcel and the Parcel
 * constructor write and read the two sources in the same order, background first.
 */
package ly.img.android.pesdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * An icon in two layers, a fixed background and a fill that takes a colour (the text colour
 * option's "A" over a coloured bar, say).
 */
public class ColorFillSource implements Parcelable {

    public final ImageSource background;
    public final ImageSource fill;

    public ColorFillSource(ImageSource background, ImageSource fill) {
        this.background = background;
        this.fill = fill;
    }

    /**
     * The background with the fill drawn over it in the given colour.
     */
    public Bitmap getColoredBitmap(int color) {
        Bitmap backgroundBitmap = background.getBitmap();
        Bitmap fillBitmap = fill.getBitmap();
        // With no background bitmap the fill bitmap is returned as it is, untinted, and it may
        // itself be null.
        if (backgroundBitmap == null) {
            return fillBitmap;
        }
        // A Canvas can draw only into a mutable bitmap, so the background is copied first and the
        // source's bitmap is left unchanged.
        Bitmap result = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (fillBitmap != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // SRC_IN keeps each fill pixel's alpha and replaces its colour. A fill pixel at half
            // alpha drawn with 0xFFFF0000 comes out red at half alpha.
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            new Canvas(result).drawBitmap(fillBitmap, 0, 0, paint);
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(background, flags);
        dest.writeParcelable(fill, flags);
    }

    public ColorFillSource(Parcel in) {
        // The reads must follow the order of writeToParcel: background, then fill.
        background = in.readParcelable(ImageSource.class.getClassLoader());
        fill = in.readParcelable(ImageSource.class.getClassLoader());
    }

    public static final Parcelable.Creator<ColorFillSource> CREATOR = new Parcelable.Creator<ColorFillSource>() {
        @Override
        public ColorFillSource createFromParcel(Parcel source) {
            return new ColorFillSource(source);
        }

        @Override
        public ColorFillSource[] newArray(int size) {
            return new ColorFillSource[size];
        }
    };
}
