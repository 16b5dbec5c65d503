/*
 * Describes one overlay choice in a selectable list, built from an overlay id, a label resource
 * and a thumbnail, and bound through OverlayViewHolder. Its layout depends on the id together with
 * a static flag on that view holder. It parcels the base fields, which super(in) reads back.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder;

import app.ui.adapter.EntityAdapter;
import editor.overlay.resources.LayoutIds;

public class OverlayItem extends AbstractIdItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<OverlayItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new OverlayItem(in);
        }

        public Object[] newArray(int size) {
            return new OverlayItem[size];
        }
    };
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////

    public OverlayItem(String overlay, int label, ImageSource thumb) {
        super(overlay, label, thumb);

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
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        // The same holder is used for both layouts chosen below.
        return OverlayViewHolder.class;
    }

    @Override
    public int getLayout() {
        // Both conditions must hold for the thumbnail layout: the id must be imgly_overlay_none
        // and OverlayViewHolder.SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM must be true. With the
        // flag false, even the none item gets the regular overlay layout.
        if (itemId.equals("imgly_overlay_none") && OverlayViewHolder.SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM) {
            return LayoutIds.imgly_list_item_overlay_thumbnail;
        }
        return LayoutIds.imgly_list_item_overlay;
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
        // Writes name, image source, then id, the order that the Parcel constructor's super(in)
        // expects.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);
    }

    public OverlayItem(Parcel in) {
        super(in);
    }
    // </editor-fold>


}
