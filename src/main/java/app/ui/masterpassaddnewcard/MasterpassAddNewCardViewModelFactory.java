/*
 * Creates MasterpassAddNewCardViewModel from a ProductRepository, a MasterpassProvider, a
 * LiveSession and a MergeAnalyticsHelper. Each comes from its own Provider, and none is resolved
 * until create runs. Whether repeated ViewModels share instances depends on the scope of each
 * binding. The SavedStateHandle is not forwarded, so the ViewModel receives no saved state through
 * this factory.
 */
package app.ui.masterpassaddnewcard;

import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardViewModel;

import com.valdefen.android.data.remote.repository.product.ProductRepository;
import com.valdefen.android.utility.masterpass.MasterpassProvider;
import com.valdefen.android.data.session.LiveSession;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds MasterpassAddNewCardViewModel; handle is ignored.
 */
public final class MasterpassAddNewCardViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<ProductRepository> productRepositoryProvider;

  /**
   * Provider whose get yields the MasterpassProvider passed as the ViewModel's second argument.
   */
  public final javax.inject.Provider<MasterpassProvider> masterpassProviderProvider;

  public final javax.inject.Provider<LiveSession> liveSessionProvider;

  public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  /**
   * Only assigns the four providers; no dependency is built until the first create.
   */
  public MasterpassAddNewCardViewModelFactory(javax.inject.Provider<ProductRepository> productRepositoryProviderP, javax.inject.Provider<MasterpassProvider> masterpassProviderProviderP, javax.inject.Provider<LiveSession> liveSessionProviderP, javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProviderP) {
    productRepositoryProvider = productRepositoryProviderP;
    masterpassProviderProvider = masterpassProviderProviderP;
    liveSessionProvider = liveSessionProviderP;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelperProviderP;
  }

  /**
   * The arguments keep the ViewModel constructor's order: repository, Masterpass provider,
   * session, analytics helper.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new MasterpassAddNewCardViewModel(productRepositoryProvider.get(), masterpassProviderProvider.get(), liveSessionProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
