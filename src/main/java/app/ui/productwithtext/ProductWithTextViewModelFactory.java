/*
 * Builds ProductWithTextViewModel instances for Hilt's view model lookup. Each create call pulls a
 * CartRepository from the provider when it runs. The SavedStateHandle argument is not passed to
 * the view model.
 */
package app.ui.productwithtext;

import com.valdefen.android.ui.productwithtext.ProductWithTextViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.api.request.CartRepository;
import javax.inject.Provider;

public final class ProductWithTextViewModelFactory implements ViewModelAssistedFactory {
   public final Provider<CartRepository> provider;

   public ProductWithTextViewModelFactory(Provider<CartRepository> provider) {
      this.provider = provider;
   }

   @Override
   public ViewModel create(SavedStateHandle handle) {
      return new ProductWithTextViewModel(this.provider.get());
   }
}
