/*
 * Represents one font choice in a selectable list, identified by its item id, with a string label
 * rather than a resource id. Equality and hashing rest on the item id alone, so two instances for
 * the same font compare equal even if their names or images differ. The selection flag is kept in
 * the inherited selected field through setSelected and isSelected.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.ui.viewholder.FontViewHolder;

import app.ui.adapter.EntityAdapter;
import app.text.ui.LayoutResources;

public class FontItem extends AbstractIdItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    public static final Parcelable.Creator<FontItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new FontItem(in);
        }

        public Object[] newArray(int size) {
            return new FontItem[size];
        }
    };

    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////

    public FontItem(String option, String label) {
        super(option, label);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Object Methods">
    /////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class check means a FontItem never equals a FontPreviewItem with the same id,
        // and the reverse.
        if (obj == null || getClass() != obj.getClass()) return false;

        FontItem that = (FontItem) obj;

        // The id comparison handles null: two items with null ids are equal, while a null id and a
        // non-null id are not.
        return itemId != null ? itemId.equals(that.itemId) : that.itemId == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal items always share a hash; a
        // null id hashes to 0.
        return itemId != null ? itemId.hashCode() : 0;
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
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        return FontViewHolder.class;
    }

    @Override
    public int getLayout() {
        return LayoutResources.imgly_list_item_font;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    /////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match what super(in) reads in the Parcel constructor: name, image
        // source, then id.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);
    }

    public FontItem(Parcel in) {
        super(in);
    }
    // </editor-fold>


}
