/*
 * Creates MasterpassOtpViewModel from a ProductRepository, a MasterpassProvider, a LiveSession and
 * a MergeAnalyticsHelper. Each is resolved from its Provider only inside create, so building the
 * factory constructs nothing. Provider scoping decides whether successive ViewModels share
 * instances. The constructor order differs from the import order, so it is the create call that
 * fixes which argument goes where.
 */
package app.ui.masterpassotp;

import com.valdefen.android.ui.masterpassotp.MasterpassOtpViewModel;

import com.valdefen.android.data.remote.repository.product.ProductRepository;
import com.valdefen.android.data.session.LiveSession;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;
import com.valdefen.android.utility.masterpass.MasterpassProvider;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds MasterpassOtpViewModel; handle is ignored.
 */
public final class MasterpassOtpViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<ProductRepository> productRepositoryProvider;

  public final javax.inject.Provider<MasterpassProvider> masterpassProviderProvider;

  public final javax.inject.Provider<LiveSession> liveSessionProvider;

  public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  /**
   * Stores the four providers unchanged; get is never called here.
   */
  public MasterpassOtpViewModelFactory(javax.inject.Provider<ProductRepository> productRepositoryProviderP, javax.inject.Provider<MasterpassProvider> masterpassProviderProviderP, javax.inject.Provider<LiveSession> liveSessionProviderP, javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProviderP) {
    productRepositoryProvider = productRepositoryProviderP;
    masterpassProviderProvider = masterpassProviderProviderP;
    liveSessionProvider = liveSessionProviderP;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelperProviderP;
  }

  /**
   * The arguments follow the ViewModel constructor: repository, Masterpass provider, session,
   * analytics helper. The SavedStateHandle is dropped, so no saved state is restored through this
   * factory.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new MasterpassOtpViewModel(productRepositoryProvider.get(), masterpassProviderProvider.get(), liveSessionProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
