/*
 * Creates JetAddressSelectionViewModel from three dependencies: a JetProductRepository, a
 * LiveSession and a MergeAnalyticsHelper. Each is kept behind a Provider, so none of them is
 * resolved until a ViewModel is actually requested. The SavedStateHandle passed in is not
 * forwarded, so the ViewModel gets no saved-state values through this factory.
 */
package app.ui.jetaddressselection;

import com.valdefen.android.ui.jetaddressselection.JetAddressSelectionViewModel;

import com.valdefen.android.data.remote.repository.jet.JetProductRepository;
import com.valdefen.android.data.session.LiveSession;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds JetAddressSelectionViewModel; handle is ignored.
 */
public final class JetAddressSelectionViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<JetProductRepository> jetProductRepositoryProvider;

  public final javax.inject.Provider<LiveSession> liveSessionProvider;

  public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  /**
   * Only stores the three providers; no get call happens here, so building the factory never
   * constructs a dependency.
   */
  public JetAddressSelectionViewModelFactory(javax.inject.Provider<JetProductRepository> jetProductRepositoryProviderP, javax.inject.Provider<LiveSession> liveSessionProviderP, javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProviderP) {
    jetProductRepositoryProvider = jetProductRepositoryProviderP;
    liveSessionProvider = liveSessionProviderP;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelperProviderP;
  }

  /**
   * Arguments go in the ViewModel constructor's order: repository, session, analytics helper.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new JetAddressSelectionViewModel(jetProductRepositoryProvider.get(), liveSessionProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
