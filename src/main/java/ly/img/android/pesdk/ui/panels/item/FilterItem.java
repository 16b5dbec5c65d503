/*
 * Describes one filter entry in a selectable list. It carries an id and a label resource, and
 * through its base class a name and an image source. It tells the list adapter which view holder
 * class and which layout to use. A parcel round trip goes out through writeToParcel and comes back
 * through the CREATOR, which calls the Parcel constructor.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder;

import app.ui.adapter.EntityAdapter;
import tr.com.drarenor.valdefen.R;

public class FilterItem extends AbstractIdItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<FilterItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        public Object[] newArray(int size) {
            return new FilterItem[size];
        }
    };
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////

    public FilterItem(String filter, int label) {
        super(filter, label);
    }

    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Methods">
    /////////////////////////////////////////////////////////////

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        // Pairs every filter row with ImageFilterViewHolder, whichever of the two layouts below is
        // chosen.
        return ImageFilterViewHolder.class;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Layout">
    /////////////////////////////////////////////////////////////

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_filter;
    }

    @Override
    public int getLayout(String flavor) {
        // Only this exact flavor string switches to the folder sub-item layout; any other flavor
        // falls through to the same layout that getLayout() returns.
        if (flavor.equals("FLAVOR_OPTION_LIST_FOLDER_SUBITEM")) {
            return R.layout.imgly_list_item_filter_folder_subitem;
        }
        return R.layout.imgly_list_item_filter;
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
        // Writes name, image source and id in that order; the Parcel constructor reads them back
        // through super(in), so this order must stay in step with it.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);
    }

    public FilterItem(Parcel in) {
        super(in);
    }
    // </editor-fold>
}
