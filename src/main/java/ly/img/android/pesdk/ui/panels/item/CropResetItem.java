/*
 * Aspect entry with the fixed id imgly_crop_reset and the reset-crop label. It adds no fields, so
 * it parcels exactly as CropAspectItem does.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ui.resources.UiResourceIds;

/**
 * The entry heading the aspect list that resets the crop; it stands for no aspect.
 */
public class CropResetItem extends CropAspectItem {

    public CropResetItem() {
        // Every instance has this same id, so getAsset looks it up in the aspect map like any
        // other aspect id.
        super("imgly_crop_reset", UiResourceIds.pesdk_transform_button_resetCrop);
    }

    public CropResetItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<CropResetItem> CREATOR = new Parcelable.Creator<CropResetItem>() {
        @Override
        public CropResetItem createFromParcel(Parcel source) {
            return new CropResetItem(source);
        }

        @Override
        public CropResetItem[] newArray(int size) {
            return new CropResetItem[size];
        }
    };
}
