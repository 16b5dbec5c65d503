/*
 * Describes one frame choice in a selectable list, built from a frame id, a label resource and a
 * thumbnail. The layout depends on the id: the dedicated none entry gets its own row layout and
 * every other frame gets the regular one. All rows share FrameViewHolder. Parceling writes the
 * base fields and restores them through super(in).
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.viewholder.FrameViewHolder;

import app.ui.adapter.EntityAdapter;
import tr.com.drarenor.valdefen.R;

public class FrameItem extends AbstractIdItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<FrameItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new FrameItem(in);
        }

        public Object[] newArray(int size) {
            return new FrameItem[size];
        }
    };
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////

    public FrameItem(String frame, int label, ImageSource thumb) {
        super(frame, label, thumb);
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Selection">
    /////////////////////////////////////////////////////////////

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
        // Both layouts returned below are bound through this one view holder.
        return FrameViewHolder.class;
    }

    @Override
    public int getLayout() {
        // Calling equals on the constant means a null itemId simply selects the regular frame
        // layout; only the exact id imgly_frame_none picks the none layout.
        if ("imgly_frame_none".equals(itemId)) {
            return R.layout.imgly_list_item_none_frame;
        }
        return R.layout.imgly_list_item_frame;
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
        // Writes name, image source, then id, which is the order super(in) in the Parcel
        // constructor reads back, so the two must change together.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeString(itemId);
    }

    public FrameItem(Parcel in) {
        super(in);
    }
    // </editor-fold>


}
