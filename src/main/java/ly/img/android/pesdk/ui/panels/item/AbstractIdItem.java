package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * A list item that stands for an asset or tool, found by its id. Parcels as AbstractItem does,
 * followed by the id.
 */
public abstract class AbstractIdItem extends AbstractItem {

    public String itemId;

    /**
     * Makes an item with an id only, built without a name or image.
     */
    public AbstractIdItem(String itemId) {
        super();
        this.itemId = itemId;
    }

    public AbstractIdItem(String itemId, int nameRes) {
        this(itemId, nameRes, null);
    }

    public AbstractIdItem(String itemId, String name) {
        this(itemId, name, null);
    }

    public AbstractIdItem(String itemId, int nameRes, ImageSource imageSource) {
        super(nameRes, imageSource);
        this.itemId = itemId;
    }

    public AbstractIdItem(String itemId, String name, ImageSource imageSource) {
        super(name, imageSource);
        this.itemId = itemId;
    }

    public AbstractIdItem(Parcel in) {
        super(in);
        // The id is read after the base fields because writeToParcel writes it after them; the two
        // orders must match.
        this.itemId = in.readString();
    }

    public String getIdentifier() {
        return itemId;
    }

    /**
     * The asset of this item's id in the given map, or null.
     */
    public <T extends AbstractAsset> T getAsset(ConfigMap<T> configMap) {
        // Null when the map has no asset under this id, and also when itemId is null.
        return configMap.findById(itemId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(itemId);
    }
}
