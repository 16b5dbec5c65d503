/*
 * Creates AddOnProductsViewModel instances for Hilt's view model lookup. A CartRepository is
 * requested from the provider on every create call. The SavedStateHandle parameter is ignored.
 */
package app.ui.addonproducts;

import com.valdefen.android.ui.addonproductlist.AddOnProductsViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.api.request.CartRepository;
import javax.inject.Provider;

public final class AddOnProductsViewModelFactory implements ViewModelAssistedFactory {
   public final Provider<CartRepository> provider;

   public AddOnProductsViewModelFactory(Provider<CartRepository> provider) {
      this.provider = provider;
   }

   @Override
   public ViewModel create(SavedStateHandle handle) {
      return new AddOnProductsViewModel(this.provider.get());
   }
}
