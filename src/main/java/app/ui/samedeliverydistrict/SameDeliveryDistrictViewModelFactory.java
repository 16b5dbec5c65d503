/*
 * Builds the same-day delivery districts view model for Hilt's assisted view-model factory. It
 * holds a javax.inject Provider rather than a ProductRepository, so the repository is looked up
 * only when create runs.
 */
package app.ui.samedeliverydistrict;

import com.valdefen.android.ui.samedeliverydistrict.SameDeliveryDistrictViewModel;

import com.valdefen.android.data.remote.repository.product.ProductRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds SameDeliveryDistrictViewModel; handle is ignored.
 */
public final class SameDeliveryDistrictViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  /**
   * Whether each get returns a new repository or a shared one depends on how ProductRepository is
   * bound.
   */
  public final javax.inject.Provider<ProductRepository> productRepositoryProvider;

  public SameDeliveryDistrictViewModelFactory(javax.inject.Provider<ProductRepository> productRepositoryProviderP) {
    productRepositoryProvider = productRepositoryProviderP;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new SameDeliveryDistrictViewModel(productRepositoryProvider.get());
  }
}
