/*
 * Base entry for tool options that are identified by an int optionId instead of a string id. Its
 * label is either a string resource looked up through AppContext or a plain string. When parceled
 * it adds optionId after the base fields. Equality is by object identity, not by id.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

import app.core.AppContext;
import app.ui.resources.LayoutIds;
import app.ui.adapter.EntityAdapter;

public class OptionItem extends AbstractItem {


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Anonymous classes">
    /////////////////////////////////////////////////////////////

    ///// PARCELABLE.CREATOR
    public static final Parcelable.Creator<OptionItem> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new OptionItem(in);
        }

        public Object[] newArray(int size) {
            return new OptionItem[size];
        }
    };
    // </editor-fold>


    ////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Properties">
    ////////////////////////////////////////////////////////////

    public int optionId;
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Constructor">
    /////////////////////////////////////////////////////////////

    public OptionItem(int id) {
        // Only sets the id; name and image source keep whatever the base class's no-argument
        // constructor leaves.
        optionId = id;
    }

    /**
     * Creates an option item that will name the given optionId
     *
     * @param optionId    the optionId of this option item
     * @param stringResId the label of this option item
     * @param iconSource  the icon of this option item
     */
    public OptionItem(int optionId, int stringResId, ImageSource iconSource) {
        // The label resource is resolved to text at construction, so the stored name is the string
        // from the resources that are current at that moment.
        super(AppContext.getResources().getString(stringResId), iconSource);
        this.optionId = optionId;
    }

    public OptionItem(int optionId, String stringResId, ImageSource iconSource) {
        super(stringResId, iconSource);
        this.optionId = optionId;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Methods">
    /////////////////////////////////////////////////////////////

    @Override
    public int getLayout() {
        return LayoutIds.imgly_list_item_option;
    }

    @Override
    public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two options with the same optionId and name are still distinct, so
        // lookups by equals match only the exact instance.
        return obj == this;
    }
    // </editor-fold>


    /////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    /////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(imageSource, flags);
        dest.writeInt(optionId);
    }

    public OptionItem(Parcel source) {
        super(source);
        // super(source) must first consume the name and image source that writeToParcel writes, so
        // that this readInt lands on optionId.
        optionId = source.readInt();
    }
    // </editor-fold>

}
