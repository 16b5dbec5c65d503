/*
 * Click listener that forwards a tap to a CartActionListener with a fixed CartProductItemModel,
 * covering three actions: 0 increase, 1 edit and 2 gift wrap. Unlike the four-way cart listener,
 * it has no decrease case.
 */
package unnamed;

import android.view.View;

import app.cart.ui.CartProductAdapter.CartActionListener;

import com.valdefen.android.data.remote.model.cart.CartProductItemModel;

public final class CartItemSubsetClickListener implements View.OnClickListener {
    public final Object listener;
    public final Object item;
    // Selects which cart action a click triggers.
    public final int variant;

    public CartItemSubsetClickListener(int i, Object obj, Object obj2) {
        this.variant = i;
        this.listener = obj;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        // Each branch first checks the listener for null, so with no listener set a click does
        // nothing.
        if (i == 0) {
            CartActionListener cartActionListener = (CartActionListener) this.listener;
            if (cartActionListener != null) {
                cartActionListener.onIncreaseClick((CartProductItemModel) this.item);
            }
        } else if (i == 1) {
            CartActionListener cartActionListener2 = (CartActionListener) this.listener;
            if (cartActionListener2 != null) {
                cartActionListener2.onEditClick((CartProductItemModel) this.item);
            }
        } else if (i == 2) {
            CartActionListener cartActionListener3 = (CartActionListener) this.listener;
            if (cartActionListener3 != null) {
                cartActionListener3.onGiftWrapClick((CartProductItemModel) this.item);
            }
        } else {
            // Variants 3 and above, or negative ones, end here, and throw null raises a
            // NullPointerException.
            throw null;
        }
    }
}
