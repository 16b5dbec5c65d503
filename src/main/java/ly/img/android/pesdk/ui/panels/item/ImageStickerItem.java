/*
 * A single sticker entry with a string id, a string label and a thumbnail, shown with the sticker
 * row layout. It reports isSelectable as false, and it parcels only the base fields, which
 * super(in) reads back.
 */
package ly.img.android.pesdk.ui.panels.item;

import tr.com.drarenor.valdefen.R;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;


public class ImageStickerItem extends AbstractIdItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<ImageStickerItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new ImageStickerItem(in);
        }

        public Object[] newArray(int size) {
            return new ImageStickerItem[size];
        }
    };
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////


    public ImageStickerItem(String id, String label, ImageSource thumb) {
        super(id, label, thumb);
    }

    @Override
    public boolean isSelectable() {
        // Returning false opts this item out of selection. It declares no view holder class of its
        // own, so getViewHolderClass comes from the base class.
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_sticker;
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
        // Writes name, image source and id in the order super(in) reads them back.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);
    }

    public ImageStickerItem(Parcel in) {
        super(in);
    }
    // </editor-fold>


}
