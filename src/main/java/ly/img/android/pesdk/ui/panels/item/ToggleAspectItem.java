/*
 * Wraps a list of CropAspectItems and forwards the identifier, name, asset and thumbnail queries
 * to the one at currentIndex. As a result, TransformToolPanel's getAsset lookup and the list both
 * see the current aspect. The superclass id is taken from the first item, but getIdentifier is
 * overridden, so the delegates' ids are what callers see. Parcelling writes the superclass fields,
 * then the items as a typed list, then the index.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * One button holding several aspects (a landscape ratio and its portrait twin); a click on the
 * selected button moves to the next. Everything else answers for the current aspect.
 */
public class ToggleAspectItem extends CropAspectItem {

    public List<CropAspectItem> items;
    /**
     * Must stay within 0..items.size() - 1: getCurrentItem indexes the list directly and throws
     * otherwise. Nothing in this class changes it.
     */
    public int currentIndex = 0;

    /**
     * Needs at least one item, since an empty array throws at items[0]. The arguments are copied
     * into a new ArrayList, so the list can later be changed without touching the array.
     */
    public ToggleAspectItem(CropAspectItem... items) {
        super(items[0].getIdentifier());
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public CropAspectItem getCurrentItem() {
        return items.get(currentIndex);
    }

    @Override
    public String getIdentifier() {
        return getCurrentItem().getIdentifier();
    }

    @Override
    public String getName(ConfigMap<CropAspectAsset> aspects) {
        return getCurrentItem().getName(aspects);
    }

    @Override
    public <T extends AbstractAsset> T getAsset(ConfigMap<T> configMap) {
        return getCurrentItem().getAsset(configMap);
    }

    @Override
    public boolean hasStaticThumbnail() {
        return getCurrentItem().hasStaticThumbnail();
    }

    @Override
    public ImageSource getThumbnailSource() {
        return getCurrentItem().getThumbnailSource();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
        dest.writeInt(currentIndex);
    }

    public ToggleAspectItem(Parcel in) {
        super(in);
        // Each item is read back through CropAspectItem.CREATOR, so every item comes back as a
        // plain CropAspectItem. The index is read after the list, as it was written.
        items = in.createTypedArrayList(CropAspectItem.CREATOR);
        currentIndex = in.readInt();
    }

    public static final Parcelable.Creator<ToggleAspectItem> CREATOR = new Parcelable.Creator<ToggleAspectItem>() {
        @Override
        public ToggleAspectItem createFromParcel(Parcel source) {
            return new ToggleAspectItem(source);
        }

        @Override
        public ToggleAspectItem[] newArray(int size) {
            return new ToggleAspectItem[size];
        }
    };
}
