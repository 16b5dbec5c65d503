package app.cart;

import com.valdefen.android.ui.cart.CartViewModel;

import app.api.request.CartRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds the cart view model from one repository provider; the handle is unused.
 */
public final class CartViewModelFactory implements q2.o.a.b {


    public final u2.a.a<CartRepository> useCaseProvider;


    public CartViewModelFactory(
            u2.a.a<CartRepository> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public c0 a(a0 handle) {
        return new CartViewModel(
                useCaseProvider.get());
    }
}
