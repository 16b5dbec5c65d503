package ly.img.android.pesdk.ui.adapter;

import android.os.Parcelable;

import app.ui.adapter.EntityAdapter;

/**
 * represents an element that can serve as a data source
 */
public interface DataSourceInterface extends Parcelable {

    /**
     * The layout the adapter inflates for this element.
     */
    int getLayout();

    /**
     * The view holder the adapter binds this element with; it needs a (View) constructor.
     */
    Class<? extends EntityAdapter.ViewHolder> getViewHolderClass();

    /**
     * Whether a click keeps the element selected in its list.
     */
    boolean isSelectable();
}
