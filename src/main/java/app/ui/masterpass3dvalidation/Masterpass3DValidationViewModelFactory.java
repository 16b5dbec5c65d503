/*
 * Creates Masterpass3DValidationViewModel from four dependencies: a ProductRepository, a
 * MasterpassProvider, a LiveSession and a MergeAnalyticsHelper. Each is held as a Provider and
 * resolved only when create runs. Depending on the binding scopes, two ViewModels built by the
 * same factory may get separate or shared instances. The SavedStateHandle is not passed on.
 */
package app.ui.masterpass3dvalidation;

import com.valdefen.android.ui.masterpass3dvalidation.Masterpass3DValidationViewModel;

import com.valdefen.android.data.remote.repository.product.ProductRepository;
import com.valdefen.android.utility.masterpass.MasterpassProvider;
import com.valdefen.android.data.session.LiveSession;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds Masterpass3DValidationViewModel; handle is ignored.
 */
public final class Masterpass3DValidationViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<ProductRepository> productRepositoryProvider;

  /**
   * Provider of the MasterpassProvider dependency; the double name comes from appending Provider
   * to the type name.
   */
  public final javax.inject.Provider<MasterpassProvider> masterpassProviderProvider;

  public final javax.inject.Provider<LiveSession> liveSessionProvider;

  public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  /**
   * Stores the four providers in the same order as the ViewModel constructor takes them, calling
   * get on none of them.
   */
  public Masterpass3DValidationViewModelFactory(javax.inject.Provider<ProductRepository> productRepositoryProviderP, javax.inject.Provider<MasterpassProvider> masterpassProviderProviderP, javax.inject.Provider<LiveSession> liveSessionProviderP, javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProviderP) {
    productRepositoryProvider = productRepositoryProviderP;
    masterpassProviderProvider = masterpassProviderProviderP;
    liveSessionProvider = liveSessionProviderP;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelperProviderP;
  }

  /**
   * The arguments must keep the constructor's order: repository, Masterpass provider, session,
   * analytics helper.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new Masterpass3DValidationViewModel(productRepositoryProvider.get(), masterpassProviderProvider.get(), liveSessionProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
