/*
 * A font list entry that keeps FontItem's id-based equality, label handling and parcel layout, but
 * renders with a larger row layout and its own view holder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.ui.viewholder.FontPreviewViewHolder;

import app.ui.adapter.EntityAdapter;
import app.text.ui.LayoutResources;

/**
 * Because FontItem.equals compares getClass(), a preview only ever equals another preview with the
 * same item id.
 */
public class FontPreviewItem extends FontItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    public static final Parcelable.Creator<FontPreviewItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new FontPreviewItem(in);
        }

        public Object[] newArray(int size) {
            return new FontPreviewItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////

    public FontPreviewItem(String option, String label) {
        super(option, label);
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
        // Both the view holder here and the layout below differ from FontItem's, so a preview row
        // never uses the plain font row's holder or layout.
        return FontPreviewViewHolder.class;
    }

    @Override
    public int getLayout() {
        return LayoutResources.imgly_list_item_font_big;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    /////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same three fields in the same order as FontItem, so super(in) in the Parcel
        // constructor reads a preview back exactly as it reads a plain font item.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);
    }

    public FontPreviewItem(Parcel in) {
        super(in);
    }
    // </editor-fold>


}
