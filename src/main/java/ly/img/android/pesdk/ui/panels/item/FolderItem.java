package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.viewholder.FolderViewHolder;

import app.ui.resources.LayoutIds;
import app.ui.adapter.EntityAdapter;

/**
 * A selectable list entry that groups child items of type T. The children live in items, and
 * expanded records whether the folder is open.
 */
public class FolderItem<T extends AbstractIdItem> extends AbstractIdItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<FolderItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new FolderItem(in);
        }

        public Object[] newArray(int size) {
            return new FolderItem[size];
        }
    };
    // </editor-fold>


    ////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Properties">
    ////////////////////////////////////////////////////////////

    public DataSourceIdItemList<T> items;

    /**
     * This is not written to the parcel, so a folder restored from a Parcel always starts
     * collapsed.
     */
    public boolean expanded = false;

    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////

    /**
     * Creates a folder that will contain the given {@link AbstractIdItem}s
     *
     * @param identifier the identifier of the folder
     * @param title      the title of this folder
     * @param thumb      the image source of the thumbnail of this folder
     * @param list       the items of this folder
     */
    public FolderItem(String identifier, int title, ImageSource thumb, List<T> list) {
        super(identifier, title, thumb);
        items = new DataSourceIdItemList<>(list);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
    // </editor-fold>


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getLayout() {
        return LayoutIds.imgly_list_item_folder;
    }

    /**
     * Returns 0 rather than throwing when items is null.
     */
    public int itemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        return FolderViewHolder.class;
    }


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    /////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);
        // The children come after the three base fields. The Parcel constructor reads them in the
        // same order, after super(in).
        dest.writeList(items);
    }

    public FolderItem(Parcel in) {
        super(in);
        // The children are read with AbstractIdItem's class loader.
        items = DataSourceIdItemList.fromParcel(in, AbstractIdItem.class.getClassLoader());
    }
    // </editor-fold>

}
