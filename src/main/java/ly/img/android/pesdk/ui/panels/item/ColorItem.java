/*
 * Holds a ColorAsset for a colour list. It is selectable and binds through ColorViewHolder with
 * its own layout. The label comes from a string resource via AbstractItem, and no icon is set, so
 * hasStaticThumbnail is false. Parcelling writes the AbstractItem fields and then the ColorAsset,
 * and the Parcel constructor reads them back in that same order.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;

import app.ui.adapter.EntityAdapter;
import app.ui.resources.LayoutIds;

/**
 * A colour to pick from a list, labelled by a string resource.
 */
public class ColorItem extends AbstractItem {

    public ColorAsset data;

    public ColorItem(int nameRes, ColorAsset data) {
        super(nameRes, null);
        this.data = data;
    }

    public ColorAsset getData() {
        return data;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getLayout() {
        return LayoutIds.imgly_list_item_color;
    }

    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        return ColorViewHolder.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    public ColorItem(Parcel in) {
        super(in);
        // Read only after super(in), matching writeToParcel, which writes the asset after the name
        // and icon.
        data = in.readParcelable(ColorAsset.class.getClassLoader());
    }

    public static final Parcelable.Creator<ColorItem> CREATOR = new Parcelable.Creator<ColorItem>() {
        @Override
        public ColorItem createFromParcel(Parcel source) {
            return new ColorItem(source);
        }

        @Override
        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };
}
