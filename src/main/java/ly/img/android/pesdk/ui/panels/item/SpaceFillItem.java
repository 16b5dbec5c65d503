/*
 * Spacer in a quick-option list. It has the option id -1 and a size, is not selectable, and binds
 * through SpaceFillViewHolder with its own layout. The size is appended after the OptionItem
 * parcel fields and read back after them.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.ui.viewholder.SpaceFillViewHolder;

import app.ui.adapter.EntityAdapter;
import app.ui.resources.LayoutIds;

/**
 * An empty gap between groups of quick options, of the given size in pixels along the list.
 */
public class SpaceFillItem extends OptionItem {

    public int size;

    public SpaceFillItem(int size) {
        // Every spacer gets the option id -1, so code that dispatches on option id cannot tell
        // spacers apart.
        super(-1);
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getLayout() {
        return LayoutIds.imgly_list_item_space;
    }

    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        return SpaceFillViewHolder.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(size);
    }

    public SpaceFillItem(Parcel in) {
        super(in);
        // Read after super(in), matching the order writeToParcel uses.
        size = in.readInt();
    }

    public static final Parcelable.Creator<SpaceFillItem> CREATOR = new Parcelable.Creator<SpaceFillItem>() {
        @Override
        public SpaceFillItem createFromParcel(Parcel source) {
            return new SpaceFillItem(source);
        }

        @Override
        public SpaceFillItem[] newArray(int size) {
            return new SpaceFillItem[size];
        }
    };
}
