/*
 * Settings object holding the filter entry list and carrying it through a Parcel. The default
 * constructor leaves the list empty, so entries have to be added after construction. writeToParcel
 * writes the config type and then the list, and the Parcel constructor reads the list back after
 * super(in).
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

import app.sdk.core.parcel.Parcels;

public class UiConfigFilter extends Settings<UiConfigFilter.DirtyFlag> implements Parcelable {
    /**
     * Typed as AbstractIdItem, so any subclass of it can be stored; the list is read back with
     * that class's loader.
     */
    public DataSourceIdItemList<AbstractIdItem> filterItems = new DataSourceIdItemList<>();

    public UiConfigFilter() {
        super(DirtyFlag.class);
    }

    @Override
    public boolean isValid() {
        // Always reports false.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Parcels.checkInPersister(UiConfigFilter.class, dest);
        dest.writeSerializable(configType);
        dest.writeList(filterItems);
    }

    public UiConfigFilter(Parcel in) {
        super(in);
        filterItems = DataSourceIdItemList.fromParcel(in, AbstractIdItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<UiConfigFilter> CREATOR = new Parcelable.Creator<UiConfigFilter>() {
        @Override
        public UiConfigFilter createFromParcel(Parcel source) {
            return new UiConfigFilter(source);
        }

        @Override
        public UiConfigFilter[] newArray(int size) {
            return new UiConfigFilter[size];
        }
    };

    public enum DirtyFlag {
        CONFIG_DIRTY
    }

}
