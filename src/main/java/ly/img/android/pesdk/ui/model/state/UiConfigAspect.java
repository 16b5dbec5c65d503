/*
 * Settings object holding the crop aspect entries and a rule for when the aspect tool is shown,
 * and carrying both through a Parcel. The default constructor builds a reset entry, free and
 * square crop entries, and three toggle entries that each pair a ratio with its swapped form. The
 * list is written before the visibility rule and read back in that order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.CropResetItem;
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

import tr.com.drarenor.valdefen.R;
import ui.resources.UiResourceIds;
import app.sdk.core.parcel.Parcels;

public class UiConfigAspect extends Settings<UiConfigAspect.DirtyFlag> implements Parcelable {

    public DataSourceIdItemList<CropAspectItem> aspectItems;
    /**
     * Defaults to SHOW_TOOL_WHEN_CROP_UNMATCHED and is parceled by its ordinal.
     */
    public ToolVisibility toolVisibility = ToolVisibility.SHOW_TOOL_WHEN_CROP_UNMATCHED;

    public UiConfigAspect() {
        super(DirtyFlag.class);

        aspectItems = new DataSourceIdItemList<>();

        aspectItems.add(new CropResetItem());
        aspectItems.add(new CropAspectItem("imgly_crop_free", UiResourceIds.pesdk_transform_button_freeCrop, ImageSource.create(R.drawable.imgly_icon_custom_crop)));
        aspectItems.add(new CropAspectItem("imgly_crop_1_1", UiResourceIds.pesdk_transform_button_squareCrop));
        // Each toggle pairs a ratio with its swapped counterpart, here imgly_crop_16_9 with
        // imgly_crop_9_16.
        aspectItems.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_16_9"), new CropAspectItem("imgly_crop_9_16")));
        aspectItems.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_4_3"), new CropAspectItem("imgly_crop_3_4")));
        aspectItems.add(new ToggleAspectItem(new CropAspectItem("imgly_crop_3_2"), new CropAspectItem("imgly_crop_2_3")));
    }

    @Override
    public boolean isValid() {
        // Always false for this config.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Parcels.checkInPersister(UiConfigAspect.class, dest);

        dest.writeSerializable(configType);

        dest.writeList(aspectItems);
        // Stored as the enum ordinal, so SHOW_TOOL_ALWAYS becomes 2; reordering the ToolVisibility
        // constants would change what existing parcels decode to.
        dest.writeInt(toolVisibility.ordinal());
    }

    public UiConfigAspect(Parcel in) {
        super(in);
        aspectItems = new DataSourceIdItemList<>();
        aspectItems = DataSourceIdItemList.fromParcel(in, CropAspectItem.class.getClassLoader());

        int toolVisibilityOrdinal = in.readInt();
        // An ordinal outside 0 to 2 throws ArrayIndexOutOfBoundsException here.
        toolVisibility = ToolVisibility.values()[toolVisibilityOrdinal];
    }

    public static final Parcelable.Creator<UiConfigAspect> CREATOR = new Parcelable.Creator<UiConfigAspect>() {
        @Override
        public UiConfigAspect createFromParcel(Parcel source) {
            return new UiConfigAspect(source);
        }

        @Override
        public UiConfigAspect[] newArray(int size) {
            return new UiConfigAspect[size];
        }
    };

    public enum DirtyFlag {
        CONFIG_DIRTY
    }

    public enum ToolVisibility {
        SHOW_TOOL_NEVER, SHOW_TOOL_WHEN_CROP_UNMATCHED, SHOW_TOOL_ALWAYS
    }
}
