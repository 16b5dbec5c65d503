/*
 * Wraps one ARGB color int as an asset whose id is built from the color's channels, so two assets
 * made from the same color get the same id. Equality and hashing add the color to the base asset's
 * checks, and parcelling writes the color after the base fields, which the parcel constructor
 * reads back in the same order.
 */
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An asset with a static color.
 */
public class ColorAsset extends AbstractAsset {

    public final int color;

    /**
     * Create a new color asset.
     *
     * @param color the color to show in ui
     */
    public ColorAsset(int color) {
        // The id lists red, green, blue and alpha in decimal, so for 0xFF102030 it becomes
        // color_rgba_16_32_48_255.
        super("color_rgba_"
                + Color.red(color) + "_"
                + Color.green(color) + "_"
                + Color.blue(color) + "_"
                + Color.alpha(color)
        );
        this.color = color;
    }

    /**
     * return the linked color
     *
     * @return the color of this color asset
     */
    public int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // ColorAsset.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ColorAsset that = (ColorAsset) o;

        return color == that.color;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + color;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.color);
    }

    public ColorAsset(Parcel in) {
        super(in);
        // Read after the base fields to match the order in which writeToParcel wrote them.
        this.color = in.readInt();
    }

    @Override
    public final Class<? extends AbstractAsset> getAssetClass() {
        return ColorAsset.class;
    }

    public static final Parcelable.Creator<ColorAsset> CREATOR = new Parcelable.Creator<ColorAsset>() {
        @Override
        public ColorAsset createFromParcel(Parcel source) {
            return new ColorAsset(source);
        }

        @Override
        public ColorAsset[] newArray(int size) {
            return new ColorAsset[size];
        }
    };
}
