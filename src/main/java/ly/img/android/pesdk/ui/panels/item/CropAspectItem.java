package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.viewholder.CropViewHolder;

import app.ui.adapter.EntityAdapter;
import tr.com.drarenor.valdefen.R;

/**
 * A crop aspect in the transform tool's list, standing for the {@link CropAspectAsset} of the
 * same id. Without a label of its own it is named by its asset's ratio ("16:9").
 */
public class CropAspectItem extends AbstractIdItem {

    /**
     * With no name resource the label comes from the aspect asset; see getName.
     */
    public CropAspectItem(String aspectId) {
        super(aspectId);
    }

    public CropAspectItem(String aspectId, int nameRes) {
        super(aspectId, nameRes);
    }

    public CropAspectItem(String aspectId, int nameRes, ImageSource icon) {
        super(aspectId, nameRes, icon);
    }

    /**
     * The label: the item's own, else the asset's width and height, else the id.
     */
    public String getName(ConfigMap<CropAspectAsset> aspects) {
        // A label of the item's own always wins, even over the asset's ratio.
        if (name != null) {
            return name;
        }
        CropAspectAsset asset = getAsset(aspects);
        // A free aspect has no fixed ratio to show, and an id missing from the map gives no asset.
        // Both fall back to the identifier.
        if (asset != null && !asset.isFree()) {
            return asset.width + ":" + asset.height;
        }
        return getIdentifier();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_crop;
    }

    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        return CropViewHolder.class;
    }

    /**
     * Adds no values of its own, so subclasses append theirs straight after the inherited ones.
     */
    public CropAspectItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CropAspectItem> CREATOR = new Parcelable.Creator<CropAspectItem>() {
        @Override
        public CropAspectItem createFromParcel(Parcel source) {
            return new CropAspectItem(source);
        }

        @Override
        public CropAspectItem[] newArray(int size) {
            return new CropAspectItem[size];
        }
    };
}
