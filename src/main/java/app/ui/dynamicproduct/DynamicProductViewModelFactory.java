/*
 * Creates DynamicProductViewModel instances for Hilt's ViewModel support. The ProductRepository is
 * drawn from an injected Provider only when create runs, never when the factory itself is built.
 */
package app.ui.dynamicproduct;

import com.valdefen.android.ui.dynamicproduct.DynamicProductViewModel;

import com.valdefen.android.data.remote.repository.product.ProductRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds DynamicProductViewModel; handle is ignored.
 */
public final class DynamicProductViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<ProductRepository> productRepositoryProvider;

  public DynamicProductViewModelFactory(javax.inject.Provider<ProductRepository> productRepositoryProviderP) {
    productRepositoryProvider = productRepositoryProviderP;
  }

  /**
   * Each call builds a new ViewModel. Whether calls share one repository depends on how that
   * binding is scoped, since Provider.get may return a new or a shared instance.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new DynamicProductViewModel(productRepositoryProvider.get());
  }
}
