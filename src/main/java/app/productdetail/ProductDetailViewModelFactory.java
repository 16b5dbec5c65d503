/*
 * Supplies ProductDetailViewModel instances to Hilt's view model lookup. Each create call fetches
 * a CartRepository from the provider at that moment. The SavedStateHandle passed in is not used.
 */
package app.productdetail;

import com.valdefen.android.ui.productdetail.ProductDetailViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.api.request.CartRepository;
import javax.inject.Provider;

public final class ProductDetailViewModelFactory implements ViewModelAssistedFactory {
   public final Provider<CartRepository> provider;

   public ProductDetailViewModelFactory(Provider<CartRepository> provider) {
      this.provider = provider;
   }

   @Override
   public ViewModel create(SavedStateHandle handle) {
      return new ProductDetailViewModel(this.provider.get());
   }
}
