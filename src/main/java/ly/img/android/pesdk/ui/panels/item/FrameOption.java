/*
 * An option entry for a frame tool, keyed by a numeric option id rather than a string id. It
 * always shows a label and uses the generic option layout. It counts as selectable only for two
 * option ids, and it parcels exactly as OptionItem does.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.ui.resources.LayoutIds;

public class FrameOption extends OptionItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<FrameOption> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new FrameOption(in);
        }

        public Object[] newArray(int size) {
            return new FrameOption[size];
        }
    };
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////


    public FrameOption(int id, int gLabel, ImageSource thumbRecource) {
        super(id, gLabel, thumbRecource);
    }

    public boolean hasLabel() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        // Only ids 3 and 4 report selectable; an option built with any other id, say 1, returns
        // false even though OptionItem would return true.
        return optionId == 4 || optionId == 3;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Methods">
    /////////////////////////////////////////////////////////////

    @Override
    public int getLayout() {
        return LayoutIds.imgly_list_item_option;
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
        // Uses the same layout as OptionItem's writeToParcel, so super(in) restores name and image
        // through the base class and then reads optionId last.
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeInt(optionId);
    }

    public FrameOption(Parcel in) {
        super(in);
    }
    // </editor-fold>
}
