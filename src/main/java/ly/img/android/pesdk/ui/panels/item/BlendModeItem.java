package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.ui.viewholder.BlendModeViewHolder;

import app.export.BlendMode;
import app.ui.adapter.EntityAdapter;
import editor.overlay.resources.LayoutIds;

/**
 * A blend mode in the overlay tool's list.
 */
public class BlendModeItem extends AbstractItem {

    public BlendMode blendMode;

    public BlendModeItem(int nameRes, BlendMode blendMode) {
        super(nameRes, null);
        this.blendMode = blendMode;
    }

    public BlendMode getBlendMode() {
        return blendMode;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getLayout() {
        return LayoutIds.imgly_list_item_blend_mode;
    }

    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        return BlendModeViewHolder.class;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(blendMode.ordinal());
    }

    public BlendModeItem(Parcel in) {
        super(in);
        blendMode = BlendMode.values()[in.readInt()];
    }

    public static final Parcelable.Creator<BlendModeItem> CREATOR = new Parcelable.Creator<BlendModeItem>() {
        @Override
        public BlendModeItem createFromParcel(Parcel source) {
            return new BlendModeItem(source);
        }

        @Override
        public BlendModeItem[] newArray(int size) {
            return new BlendModeItem[size];
        }
    };
}
