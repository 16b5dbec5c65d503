/*
 * A sticker option whose thumbnail is a colour swatch instead of a fixed icon. It stores a colour
 * value and a ColorFillSource built from a background drawable and a fill drawable. Each thumbnail
 * request asks the fill source for a bitmap tinted with the current colour, so changing the public
 * color field changes the next thumbnail. Both fields travel with the option through a parcel.
 */
package ly.img.android.pesdk.ui.panels.item;

import tr.com.drarenor.valdefen.R;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.utils.ColorFillSource;


public class StickerColorOption extends StickerOption {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<StickerColorOption> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new StickerColorOption(in);
        }

        public Object[] newArray(int size) {
            return new StickerColorOption[size];
        }
    };
    // </editor-fold>


    ////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Properties">
    ////////////////////////////////////////////////////////////

    public ColorFillSource colorFillSource;
    /**
     * The colour value handed to colorFillSource.getColoredBitmap each time a thumbnail is built.
     */
    public int color;
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////


    public StickerColorOption(int opt, int color) {
        // super(opt) goes through StickerOption's title and icon lookups, so opt must be an id
        // they support, for example 1 or 2, or construction throws.
        super(opt);
        this.color = color;
        colorFillSource = new ColorFillSource(
                ImageSource.create(R.drawable.imgly_icon_option_sticker_color_bg),
                ImageSource.create(R.drawable.imgly_icon_option_sticker_color_fill));
    }

    @Override
    public boolean hasLabel() {
        // Shows no text under the swatch, unlike StickerOption, which always shows a label.
        return false;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Methods">
    /////////////////////////////////////////////////////////////

    @Override
    public boolean hasStaticThumbnail() {
        // The swatch changes with the colour, so it is made as a bitmap.
        return false;
    }

    @Override
    public Bitmap getThumbnailBitmap() {
        // Delegates with index 1; the index-taking overload ignores its index, so every index
        // yields the same tinted bitmap.
        return getThumbnailBitmap(1);
    }

    @Override
    public Bitmap getThumbnailBitmap(int index) {
        return colorFillSource.getColoredBitmap(color);
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    /////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeInt(optionId);
        // These two fields are appended after OptionItem's three fields. The Parcel constructor
        // reads colorFillSource and then color after super(in), so these two lines must keep this
        // order.
        dest.writeParcelable(colorFillSource, flags);
        dest.writeInt(color);
    }

    public StickerColorOption(Parcel in) {
        super(in);
        colorFillSource = in.readParcelable(ColorFillSource.class.getClassLoader());
        color = in.readInt();
    }
    // </editor-fold>


}
