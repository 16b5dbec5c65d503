package ly.img.android.pesdk.ui.adapter;

import android.os.Parcelable;
import android.view.View;

import app.ui.adapter.EntityAdapter;

/**
 * represents an element that can serve as a data source
 */
public interface DataSourceInterface extends Parcelable {
    void setEnabled(boolean isEnabled);

    boolean isEnabled2();

    void bindView(View view);

    /**
     * Returns the position of the item whose id equals the given key; callers look items up by id
     * rather than by index.
     */
    int indexOfId(String key);

    Class<? extends EntityAdapter.ViewHolder> getItemClass();

    boolean isVisible();
}
