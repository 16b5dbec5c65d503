/*
 * Settings object holding two lists for the overlay tool, the overlay entries and the blend mode
 * choices, and carrying both through a Parcel. Overlay entries start empty, while the default
 * constructor fills the blend mode list with nine entries. writeToParcel writes the config type,
 * then overlayItems, then blendModeItems, and the Parcel constructor reads the lists back in that
 * order after super(in).
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.BlendModeItem;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

import app.export.BlendMode;
import editor.overlay.resources.StringIds;
import app.sdk.core.parcel.Parcels;

public class UiConfigOverlay extends Settings<UiConfigOverlay.DirtyFlag> implements Parcelable {
    /**
     * Starts empty, and no code in this class adds overlays to it.
     */
    public DataSourceIdItemList<OverlayItem> overlayItems = new DataSourceIdItemList<>();
    public DataSourceIdItemList<BlendModeItem> blendModeItems;

    public UiConfigOverlay() {
        super(DirtyFlag.class);

        blendModeItems = new DataSourceIdItemList<>();
        // Each entry pairs a label string id with a BlendMode; list order is the add order, with
        // NORMAL first and COLOR_BURN last.
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeNormal, BlendMode.NORMAL));
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeMultiply, BlendMode.MULTIPLY));
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeOverlay, BlendMode.OVERLAY));
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeScreen, BlendMode.SCREEN));
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeLighten, BlendMode.LIGHTEN));
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeSoftLight, BlendMode.SOFT_LIGHT));
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeHardLight, BlendMode.HARD_LIGHT));
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeDarken, BlendMode.DARKEN));
        blendModeItems.add(new BlendModeItem(StringIds.pesdk_overlay_button_blendModeColorBurn, BlendMode.COLOR_BURN));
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
        Parcels.checkInPersister(UiConfigOverlay.class, dest);
        dest.writeSerializable(configType);
        // Write order must match the read order in the Parcel constructor, and swapping these two
        // lines would load the overlays as blend modes.
        dest.writeList(overlayItems);
        dest.writeList(blendModeItems);
    }

    public UiConfigOverlay(Parcel in) {
        super(in);
        blendModeItems = new DataSourceIdItemList<>();
        overlayItems = DataSourceIdItemList.fromParcel(in, OverlayItem.class.getClassLoader());
        // Each list is rebuilt with its own item class's loader.
        blendModeItems = DataSourceIdItemList.fromParcel(in, BlendModeItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<UiConfigOverlay> CREATOR = new Parcelable.Creator<UiConfigOverlay>() {
        @Override
        public UiConfigOverlay createFromParcel(Parcel source) {
            return new UiConfigOverlay(source);
        }

        @Override
        public UiConfigOverlay[] newArray(int size) {
            return new UiConfigOverlay[size];
        }
    };

    public enum DirtyFlag {
        CONFIG_DIRTY
    }
}
