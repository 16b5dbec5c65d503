/*
 * An option entry for sticker tools whose label and icon both come from the numeric option id
 * through two private lookup tables. The constructor passes the id to getTitleId for a string
 * resource and to getIconId for a drawable, which it wraps in an ImageSource, so an unsupported id
 * fails during construction. Only a small set of adjustment ids are selectable, every option shows
 * a label, and parceling keeps OptionItem's layout.
 */
package ly.img.android.pesdk.ui.panels.item;

import tr.com.drarenor.valdefen.R;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;


public class StickerOption extends OptionItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<StickerOption> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new StickerOption(in);
        }

        public Object[] newArray(int size) {
            return new StickerOption[size];
        }
    };
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////


    public StickerOption(int id) {
        // Both lookups run before the object exists; if either one throws, no option is created.
        super(id, getTitleId(id), ImageSource.create(getIconId(id)));
    }

    @Override
    public boolean isSelectable() {
        // brightness, contrast, saturation and opacity options
        switch (optionId) {
            // Ids 10 to 13 are selectable and all other ids return false; for example 7, the
            // delete option, reports false.
            case 12:
            case 10:
            case 11:
            case 13:
                return true;
            default:
                return false;
        }
    }

    private static int getTitleId(int id) {
        // Maps every id from 0 to 14 to a string resource, with 1 and 2 sharing the colour title;
        // any other id falls through to the exception.
        switch (id) {
            case 7:
                return R.string.pesdk_sticker_button_delete;
            case 6:
                return R.string.pesdk_sticker_button_bringToFront;
            case 13:
                return R.string.pesdk_sticker_button_opacity;
            case 0:
                return R.string.pesdk_sticker_button_add;
            case 1:
            case 2:
                return R.string.pesdk_sticker_button_color;
            case 3:
                return R.string.pesdk_sticker_button_flipH;
            case 4:
                return R.string.pesdk_sticker_button_flipV;
            case 10:
                return R.string.pesdk_sticker_button_contrast;
            case 11:
                return R.string.pesdk_sticker_button_saturation;
            case 12:
                return R.string.pesdk_sticker_button_brightness;
            case 8:
                return R.string.pesdk_common_button_redo;
            case 9:
                return R.string.pesdk_common_button_undo;
            case 5:
                return R.string.pesdk_sticker_button_straighten;
            case 14:
                return R.string.pesdk_sticker_button_replace;
        }
        // The message includes the rejected id, which getIconId's message does not.
        throw new RuntimeException("Option not supported id:" + id);
    }

    private static int getIconId(int id) {
        // Covers 1 to 7 and 10 to 14, with 1 and 2 sharing one drawable. Ids 0, 8 and 9 have
        // titles above but no icon here, so new StickerOption(0) throws from this method after
        // getTitleId succeeds.
        switch (id) {
            case 7:
                return R.drawable.imgly_icon_delete;
            case 13:
                return R.drawable.imgly_icon_option_opacity;
            case 1:
            case 2:
                return R.drawable.imgly_icon_default_color_bg;
            case 6:
                return R.drawable.imgly_icon_to_front;
            case 3:
                return R.drawable.imgly_icon_option_flip_horizontal;
            case 4:
                return R.drawable.imgly_icon_option_flip_vertical;
            case 10:
                return R.drawable.imgly_icon_option_sticker_contrast;
            case 11:
                return R.drawable.imgly_icon_option_sticker_saturation;
            case 12:
                return R.drawable.imgly_icon_option_sticker_brightness;
            case 14:
                return R.drawable.imgly_icon_replace;
            case 5:
                return R.drawable.imgly_icon_straighten;
        }
        throw new RuntimeException("Option not supported");
    }

    public boolean hasLabel() {
        return true;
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
        // Writes the same fields in the same order as OptionItem, so super(in) reads optionId back
        // and no extra read is needed.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeInt(optionId);
    }

    public StickerOption(Parcel in) {
        super(in);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    // </editor-fold>
}
