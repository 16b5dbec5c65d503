/*
 * Creates a CartViewModel, asking the repository provider for a CartRepository on each create
 * call.
 */
package app.cart;

import com.valdefen.android.ui.cart.CartViewModel;

import app.api.request.CartRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class CartViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {


    public final javax.inject.Provider<CartRepository> useCaseProvider;


    public CartViewModelFactory(
            javax.inject.Provider<CartRepository> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle goes unused; the view model receives only the repository.
        return new CartViewModel(
                useCaseProvider.get());
    }
}
