/*
 * Groups sticker items under one category entry with an id, a title resource and a thumbnail. The
 * stickers live in a DataSourceArrayList, filled from the constructor's varargs or read back from
 * a parcel. The category's equality depends on both its id and that list. It also looks up its
 * configuration asset by id, and parcels the list after the base fields.
 */
package ly.img.android.pesdk.ui.panels.item;

import tr.com.drarenor.valdefen.R;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.utils.DataSourceArrayList;


public class StickerCategoryItem extends AbstractIdItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<StickerCategoryItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new StickerCategoryItem(in);
        }

        public Object[] newArray(int size) {
            return new StickerCategoryItem[size];
        }
    };
    // </editor-fold>


    ////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Properties">
    ////////////////////////////////////////////////////////////

    public final DataSourceArrayList<ImageStickerItem> stickers;
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////

    /**
     * Creates a StickerCategoryItem containing the stickerItems
     *
     * @param itemId        the stickerList identifier
     * @param itemTitle     the title of the stickerList
     * @param thumbRecource the thumbnail source of this category
     * @param items         a list of ImageStickerItems wich contain the stickers
     */
    public StickerCategoryItem(String itemId, int itemTitle, ImageSource thumbRecource, ImageStickerItem... items) {
        super(itemId, itemTitle, thumbRecource);
        this.stickers = new DataSourceArrayList<>();
        // Arrays.asList wraps the varargs array; when called with no stickers it passes an empty
        // list.
        stickers.applyChanges(Arrays.asList(items));
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Methods">
    /////////////////////////////////////////////////////////////

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_sticker_category;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StickerCategoryItem) {
            // Equal only when the other object is a StickerCategoryItem with the same itemId and
            // an equal sticker list; a category with the same id but different stickers is not
            // equal.
            return
                    itemId.equals(((StickerCategoryItem) o).itemId)
                            && stickers.equals(((StickerCategoryItem) o).stickers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the sticker list only. This still agrees with equals, since equal categories
        // always have equal lists.
        return stickers.hashCode();
    }

    @Override
    public <T extends AbstractAsset> T getAsset(ConfigMap<T> configMap) {
        // Finds the asset whose id matches this category's itemId; the asset type comes from the
        // ConfigMap passed in.
        return configMap.findById(itemId);
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    /////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);

        // The list goes last, after the three base fields, because the Parcel constructor reads it
        // only after super(in) has consumed those fields.
        dest.writeList(stickers);
    }

    public StickerCategoryItem(Parcel in) {
        super(in);
        stickers = DataSourceArrayList.readList(in, ImageStickerItem.class.getClassLoader());
    }
    // </editor-fold>
}
