/*
 * Click listener that turns a tap on a cart row into one of four calls on a CartActionListener,
 * passing the row's CartProductItemModel. The variant picks the call: 0 increase, 1 edit, 2 gift
 * wrap, 3 decrease. Listener and item are fixed at construction, so one instance is made per
 * button and row.
 */
package unnamed;

import android.view.View;

import app.cart.ui.CartProductAdapter.CartActionListener;

import com.valdefen.android.data.remote.model.cart.CartProductItemModel;

public final class CartItemActionListener implements View.OnClickListener {
    /**
     * Held as Object and cast to CartActionListener on every click; it may be null, in which case
     * clicks are ignored.
     */
    public final Object listener;
    public final Object item;
    // Selects which cart action a click triggers.
    public final int variant;

    public CartItemActionListener(int i, Object obj, Object obj2) {
        this.variant = i;
        this.listener = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                CartActionListener cartActionListener = (CartActionListener) this.listener;
                // A null listener makes the click a silent no-op; the item is cast only after this
                // check, so a missing listener never touches it.
                if (cartActionListener != null) {
                    cartActionListener.onIncreaseClick((CartProductItemModel) this.item);
                    return;
                }
                return;
            case 1:
                CartActionListener cartActionListener2 = (CartActionListener) this.listener;
                if (cartActionListener2 != null) {
                    cartActionListener2.onEditClick((CartProductItemModel) this.item);
                    return;
                }
                return;
            case 2:
                CartActionListener cartActionListener3 = (CartActionListener) this.listener;
                if (cartActionListener3 != null) {
                    cartActionListener3.onGiftWrapClick((CartProductItemModel) this.item);
                    return;
                }
                return;
            case 3:
                CartActionListener cartActionListener4 = (CartActionListener) this.listener;
                if (cartActionListener4 != null) {
                    cartActionListener4.onDecreaseClick((CartProductItemModel) this.item);
                    return;
                }
                return;
            // A variant outside 0 to 3 reaches throw null and raises a NullPointerException on the
            // click.
            default:
                throw null;
        }
    }
}
