/*
 * Describes a crop aspect as an asset: a width and height pair with a precomputed decimal ratio,
 * plus flip, ellipse, fill color, focus and lock settings. A null ratio marks the shared free
 * asset, which isFree detects and getRatio reports as zero. Both public constructors set ellipse,
 * fill color, focus and lock to fixed defaults, and only the parcel constructor restores other
 * values for them. Parcelling writes the base fields first and then each field in declaration
 * order, and the parcel constructor must read them back in that same order.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.MathContext;

import app.core.AppContext;
import app.core.ColorIds;

public class CropAspectAsset extends AbstractAsset {

    // Must be initialized before FREE, which reads it in its constructor.
    public final static int backgroundColor = AppContext.getResources().getColor(ColorIds.imgly_background_color);

    /**
     * This is an Asset that signals that there ist no aspect ratio limitation in the crop tool.
     */
    public final static CropAspectAsset FREE = new CropAspectAsset();

    public final BigDecimal ratio;
    public final int width;
    public final int height;
    public final boolean flipped;
    public final boolean ellipse;
    public final int fillColor;
    public final float focus;
    public final boolean locked;

    public CropAspectAsset(String name, int width, int height, boolean flipped) {
        super(name);
        // The ratio is rounded to seven significant digits, so 16 by 9 gives 1.777778. A height of
        // 0 makes the division throw ArithmeticException.
        this.ratio = new BigDecimal(width).divide(new BigDecimal(height), MathContext.DECIMAL32);
        this.width = width;
        this.height = height;
        this.flipped = flipped;
        this.ellipse = false;
        this.fillColor = backgroundColor;
        this.focus = .5f;
        this.locked = false;
    }

    public CropAspectAsset() {
        super("imgly_crop_free");
        ratio = null;
        // A value of -1 marks the free aspect, which has no width or height.
        width = -1;
        height = -1;
        flipped = false;
        ellipse = false;
        fillColor = backgroundColor;
        this.focus = .5f;
        this.locked = false;
    }

    @Override
    public int hashCode() {
        // Only ratio, width and height feed the hash; flip, ellipse, fill color, focus and lock do
        // not.
        int result = ratio != null ? ratio.hashCode() : 0;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    /**
     * Get the aspect ratio of this asset
     *
     * @return the ratio width / height
     */
    public BigDecimal getRatio() {
        // A free asset returns ZERO instead of null, so callers can compare or multiply the result
        // without a null check.
        return ratio == null ? BigDecimal.ZERO : ratio;
    }

    /**
     * If this aspect is free
     *
     * @return true on free aspect
     */
    public boolean isFree() {
        return ratio == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.ratio);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // Each boolean is written as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte(this.flipped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ellipse ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fillColor);
        dest.writeFloat(this.focus);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
    }

    public CropAspectAsset(Parcel in) {
        super(in);
        this.ratio = (BigDecimal) in.readSerializable();
        this.width = in.readInt();
        this.height = in.readInt();
        this.flipped = in.readByte() != 0;
        this.ellipse = in.readByte() != 0;
        this.fillColor = in.readInt();
        this.focus = in.readFloat();
        this.locked = in.readByte() != 0;
    }

    @Override
    public final Class<? extends AbstractAsset> getAssetClass() {
        return CropAspectAsset.class;
    }

    public static final Parcelable.Creator<CropAspectAsset> CREATOR = new Parcelable.Creator<CropAspectAsset>() {
        @Override
        public CropAspectAsset createFromParcel(Parcel source) {
            return new CropAspectAsset(source);
        }

        @Override
        public CropAspectAsset[] newArray(int size) {
            return new CropAspectAsset[size];
        }
    };
}
