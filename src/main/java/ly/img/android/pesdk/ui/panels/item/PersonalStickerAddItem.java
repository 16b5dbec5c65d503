/*
 * A fixed, non-selectable entry that shows the sticker upload row with the default view holder. It
 * declares only the Parcel constructor, so an instance is made from a parcel, either through
 * CREATOR or by a direct call.
 */
package ly.img.android.pesdk.ui.panels.item;

import tr.com.drarenor.valdefen.R;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

import app.ui.adapter.EntityAdapter;

public class PersonalStickerAddItem extends AbstractIdItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<PersonalStickerAddItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new PersonalStickerAddItem(in);
        }

        public Object[] newArray(int size) {
            return new PersonalStickerAddItem[size];
        }
    };
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Methods">
    /////////////////////////////////////////////////////////////


    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_sticker_upload;
    }


    @Override
    public boolean isSelectable() {
        // Always false, so this entry is never treated as a selectable choice.
        return false;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    /////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same three base fields as the other id items, in the order super(in) reads
        // them, even though no field is added here.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);
    }

    public PersonalStickerAddItem(Parcel in) {
        super(in);
    }
    // </editor-fold>
}
