/*
 * Quick-option bar button built on OptionItem from an id, a label resource and an icon. It reports
 * itself as not selectable and uses the quick-option layout. It adds no state, so it parcels as
 * OptionItem does, and its Parcel constructor only passes the parcel on.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.ui.resources.LayoutIds;

/**
 * A button of a tool's quick option bar (add, delete, flip ...); it acts on click and never stays
 * selected.
 */
public class QuickOptionItem extends OptionItem {

    public QuickOptionItem(int optionId, int nameRes, ImageSource icon) {
        super(optionId, nameRes, icon);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getLayout() {
        return LayoutIds.imgly_list_item_quick_option;
    }

    public QuickOptionItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<QuickOptionItem> CREATOR = new Parcelable.Creator<QuickOptionItem>() {
        @Override
        public QuickOptionItem createFromParcel(Parcel source) {
            return new QuickOptionItem(source);
        }

        @Override
        public QuickOptionItem[] newArray(int size) {
            return new QuickOptionItem[size];
        }
    };
}
