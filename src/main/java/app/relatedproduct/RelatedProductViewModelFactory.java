/*
 * Builds RelatedProductViewModel instances for Hilt's view model lookup. Each create call fetches
 * a CartRepository from the provider instead of holding one. The SavedStateHandle argument is not
 * forwarded.
 */
package app.relatedproduct;

import com.valdefen.android.ui.relatedproduct.RelatedProductViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.api.request.CartRepository;
import javax.inject.Provider;

public final class RelatedProductViewModelFactory implements ViewModelAssistedFactory {
   public final Provider<CartRepository> provider;

   public RelatedProductViewModelFactory(Provider<CartRepository> provider) {
      this.provider = provider;
   }

   @Override
   public ViewModel create(SavedStateHandle handle) {
      return new RelatedProductViewModel(this.provider.get());
   }
}
