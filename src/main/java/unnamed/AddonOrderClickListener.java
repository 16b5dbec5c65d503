/*
 * Click handler that forwards one of three add-on order actions to an
 * AddonOrdersAdapter.AddonActionListener, passing along the stored AddonOrdersModel. Index 0 calls
 * onEditClick, 1 calls onIncreaseClick and 2 calls onDecreaseClick. A null listener turns the
 * click into a no-op. The listener and model are held as Object and cast on each click.
 */
package unnamed;

import android.view.View;

import app.cart.ui.AddonOrdersAdapter;
import com.valdefen.android.data.remote.model.cart.AddonOrdersModel;

public final class AddonOrderClickListener implements View.OnClickListener {
    /**
     * Chooses the action when the view is clicked; only 0, 1 and 2 are handled, and the
     * constructor does not check the value.
     */
    public final int index;
    public final Object listener;
    public final Object model;

    public AddonOrderClickListener(int i, Object obj, Object obj2) {
        this.index = i;
        this.listener = obj;
        this.model = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                AddonOrdersAdapter.AddonActionListener addonActionListener = (AddonOrdersAdapter.AddonActionListener) this.listener;
                if (addonActionListener != null) {
                    addonActionListener.onIncreaseClick((AddonOrdersModel) this.model);
                }
            } else if (i != 2) {
                // Any index other than 0, 1 or 2 ends here and throws a NullPointerException on
                // the click.
                throw null;
            } else {
                AddonOrdersAdapter.AddonActionListener addonActionListener2 = (AddonOrdersAdapter.AddonActionListener) this.listener;
                if (addonActionListener2 != null) {
                    addonActionListener2.onDecreaseClick((AddonOrdersModel) this.model);
                }
            }
        } else {
            AddonOrdersAdapter.AddonActionListener addonActionListener3 = (AddonOrdersAdapter.AddonActionListener) this.listener;
            if (addonActionListener3 != null) {
                addonActionListener3.onEditClick((AddonOrdersModel) this.model);
            }
        }
    }
}
