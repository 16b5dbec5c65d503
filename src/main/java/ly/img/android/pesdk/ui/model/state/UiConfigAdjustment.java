/*
 * Settings object that holds the adjustment tool's default button list and its undo/redo bar, and
 * moves both through a Parcel. The default constructor fills the two lists. writeToParcel writes
 * the config type and then the lists, and the Parcel constructor reads the lists back in that same
 * order after super(in).
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.AdjustOption;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import app.ui.resources.DrawableIds;
import app.ui.resources.StringIds;
import app.sdk.core.parcel.Parcels;

/**
 * Settings is parameterised by the DirtyFlag enum below, and each constructor passes that enum's
 * class or the parcel to super before touching the lists.
 */
public class UiConfigAdjustment extends Settings<UiConfigAdjustment.DirtyFlag> implements Parcelable {
    public DataSourceArrayList<AdjustOption> adjustOptions;
    public DataSourceArrayList<OptionItem> historyItems;

    public UiConfigAdjustment() {
        super(DirtyFlag.class);

        adjustOptions = new DataSourceArrayList<>();
        // List order is the order of these add calls, while the first AdjustOption argument is a
        // separate number, so position and number differ: the first item carries 14 and the second
        // carries 7.
        adjustOptions.add(new AdjustOption(14, StringIds.pesdk_adjustments_button_reset, ImageSource.create(DrawableIds.imgly_icon_reset)));
        adjustOptions.add(new AdjustOption(7, StringIds.pesdk_adjustments_button_brightnessTool, ImageSource.create(DrawableIds.imgly_icon_option_brightness)));
        adjustOptions.add(new AdjustOption(5, StringIds.pesdk_adjustments_button_contrastTool, ImageSource.create(DrawableIds.imgly_icon_option_contrast)));
        adjustOptions.add(new AdjustOption(6, StringIds.pesdk_adjustments_button_saturationTool, ImageSource.create(DrawableIds.imgly_icon_option_saturation)));
        adjustOptions.add(new AdjustOption(4, StringIds.pesdk_adjustments_button_clarityTool, ImageSource.create(DrawableIds.imgly_icon_option_clarity)));
        adjustOptions.add(new AdjustOption(11, StringIds.pesdk_adjustments_button_shadowTool, ImageSource.create(DrawableIds.imgly_icon_option_shadow)));
        adjustOptions.add(new AdjustOption(9, StringIds.pesdk_adjustments_button_highlightTool, ImageSource.create(DrawableIds.imgly_icon_option_highlight)));
        adjustOptions.add(new AdjustOption(10, StringIds.pesdk_adjustments_button_exposureTool, ImageSource.create(DrawableIds.imgly_icon_option_exposure)));
        adjustOptions.add(new AdjustOption(3, StringIds.pesdk_adjustments_button_gammaTool, ImageSource.create(DrawableIds.imgly_icon_option_gamma)));
        adjustOptions.add(new AdjustOption(12, StringIds.pesdk_adjustments_button_blacksTool, ImageSource.create(DrawableIds.imgly_icon_option_blacks)));
        adjustOptions.add(new AdjustOption(13, StringIds.pesdk_adjustments_button_whitesTool, ImageSource.create(DrawableIds.imgly_icon_option_whites)));
        adjustOptions.add(new AdjustOption(8, StringIds.pesdk_adjustments_button_temperatureTool, ImageSource.create(DrawableIds.imgly_icon_option_tempature)));
        adjustOptions.add(new AdjustOption(15, StringIds.pesdk_adjustments_button_sharpnessTool, ImageSource.create(DrawableIds.imgly_icon_option_sharpness)));

        historyItems = new DataSourceArrayList<>();
        // Added first, so it sits ahead of the undo and redo items in the list.
        SpaceFillItem spaceToRight = new SpaceFillItem(1);
        historyItems.add(spaceToRight);

        // The undo and redo items carry 0 and 1 as their first argument and false as their third.
        historyItems.add(new HistoryOption(0, DrawableIds.imgly_icon_undo, false));
        historyItems.add(new HistoryOption(1, DrawableIds.imgly_icon_redo, false));
    }

    @Override
    public boolean isValid() {
        // Always false for this config, whatever the lists hold.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Runs first, before any field is written to dest.
        Parcels.checkInPersister(UiConfigAdjustment.class, dest);

        dest.writeSerializable(configType);

        // The Parcel constructor reads the two lists after super(in) in this same order, so
        // swapping these writes would hand each list the other's items.
        dest.writeList(adjustOptions);
        dest.writeList(historyItems);
    }

    public UiConfigAdjustment(Parcel in) {
        super(in);
        adjustOptions = DataSourceArrayList.readList(in, AdjustOption.class.getClassLoader());
        // historyItems mixes SpaceFillItem and HistoryOption entries, so it is read with
        // OptionItem's class loader rather than either subclass's.
        historyItems = DataSourceArrayList.readList(in, OptionItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<UiConfigAdjustment> CREATOR = new Parcelable.Creator<UiConfigAdjustment>() {
        @Override
        public UiConfigAdjustment createFromParcel(Parcel source) {
            return new UiConfigAdjustment(source);
        }

        @Override
        public UiConfigAdjustment[] newArray(int size) {
            return new UiConfigAdjustment[size];
        }
    };

    /**
     * CONFIG_DIRTY is the only value of this flag type.
     */
    public enum DirtyFlag {
        CONFIG_DIRTY
    }

}
