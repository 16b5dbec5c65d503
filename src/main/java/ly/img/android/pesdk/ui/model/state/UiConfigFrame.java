/*
 * Holds the lists the frame tool panels show: defaults are built in the no-argument constructor
 * and the whole set travels through a Parcel. writeToParcel writes the config type and then the
 * frame, option and quick option lists in that order. The Parcel constructor lets the superclass
 * read from the parcel first and then reads the three lists back in that same order. CREATOR
 * routes unparcelling to that constructor. The lists are public and mutable, so callers can change
 * the items on an instance in place.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.panels.item.FrameOption;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import app.sdk.core.parcel.Parcels;
import app.ui.drawables.frame.FrameDrawables;
import app.ui.resources.DrawableIds;
import tr.com.drarenor.valdefen.R;

/**
 * The frame tools' lists: the frames the frame picker offers (FrameToolPanel), the frame options
 * (FrameOptionToolPanel: replace 5, width 3, opacity 4) and its quick options (bring to front 0,
 * undo 2, redo 1). The frames start with the "none" frame only; each FrameItem's id names a
 * FrameAsset in the AssetConfig.
 */
public class UiConfigFrame extends Settings<UiConfigFrame.DirtyFlag> implements Parcelable {
    /**
     * Each list is built in the no-argument constructor and replaced as a whole by the one read in
     * the Parcel constructor.
     */
    public DataSourceArrayList<FrameItem> frameItemList;
    public DataSourceArrayList<OptionItem> optionItems;
    public DataSourceArrayList<OptionItem> quickOptionItems;

    public UiConfigFrame() {
        super(DirtyFlag.class);

        frameItemList = new DataSourceArrayList<>();
        // The only default frame; every other FrameItem has to be added to this list after
        // construction.
        frameItemList.add(new FrameItem("imgly_frame_none", R.string.pesdk_frame_button_none, ImageSource.create(FrameDrawables.imgly_icon_option_frame_none)));

        optionItems = new DataSourceArrayList<>();
        // The first constructor argument is the option id that the option panel acts on, so
        // changing these numbers changes what a click does.
        optionItems.add(new FrameOption(5, R.string.pesdk_frame_button_replace, ImageSource.create(FrameDrawables.imgly_icon_replace)));
        optionItems.add(new FrameOption(3, R.string.pesdk_frame_button_width, ImageSource.create(R.drawable.imgly_icon_option_frame_width)));
        optionItems.add(new FrameOption(4, R.string.pesdk_frame_button_opacity, ImageSource.create(FrameDrawables.imgly_icon_option_opacity)));

        quickOptionItems = new DataSourceArrayList<>();
        // The toggle is created with true as its last argument, while both history options below
        // pass false.
        quickOptionItems.add(new ToggleOption(0, R.string.pesdk_frame_button_bringToFront, ImageSource.create(DrawableIds.imgly_icon_to_front), true));
        quickOptionItems.add(new SpaceFillItem(1));
        quickOptionItems.add(new HistoryOption(2, DrawableIds.imgly_icon_undo, false));
        quickOptionItems.add(new HistoryOption(1, DrawableIds.imgly_icon_redo, false));
    }

    public DataSourceArrayList<FrameItem> getFrameItemList() {
        return frameItemList;
    }

    public DataSourceArrayList<OptionItem> getOptionItems() {
        return optionItems;
    }

    public DataSourceArrayList<OptionItem> getQuickOptionItems() {
        return quickOptionItems;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Parcels.checkInPersister(UiConfigFrame.class, dest);

        // The type is written ahead of the lists because the Parcel constructor passes the parcel
        // to the superclass before it reads any list.
        dest.writeSerializable(configType);

        // The order of these three writes must match the reads in the Parcel constructor; swapping
        // either side makes a list read back as the wrong one.
        dest.writeList(frameItemList);
        dest.writeList(optionItems);
        dest.writeList(quickOptionItems);
    }

    public UiConfigFrame(Parcel in) {
        super(in);
        // Frames are read with FrameItem's class loader, and both option lists with OptionItem's,
        // which must be able to load FrameOption, ToggleOption, SpaceFillItem and HistoryOption.
        frameItemList = DataSourceArrayList.readList(in, FrameItem.class.getClassLoader());
        optionItems = DataSourceArrayList.readList(in, OptionItem.class.getClassLoader());
        quickOptionItems = DataSourceArrayList.readList(in, OptionItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<UiConfigFrame> CREATOR = new Parcelable.Creator<UiConfigFrame>() {
        @Override
        public UiConfigFrame createFromParcel(Parcel source) {
            return new UiConfigFrame(source);
        }

        @Override
        public UiConfigFrame[] newArray(int size) {
            return new UiConfigFrame[size];
        }
    };

    /**
     * The constructor passes this enum to the superclass; CONFIG_DIRTY is its only flag.
     */
    public enum DirtyFlag {
        CONFIG_DIRTY
    }
}
