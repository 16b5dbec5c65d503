/*
 * Creates JetProductDetailViewModel from a JetProductRepository and a MergeAnalyticsHelper. Both
 * are resolved through their Providers only inside create, so each ViewModel gets whatever
 * instance the bindings hand out at that moment.
 */
package app.ui.jetproductdetail;

import com.valdefen.android.ui.jetproductdetail.JetProductDetailViewModel;

import com.valdefen.android.data.remote.repository.jet.JetProductRepository;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds JetProductDetailViewModel; handle is ignored.
 */
public final class JetProductDetailViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<JetProductRepository> jetProductRepositoryProvider;

  public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  /**
   * Only keeps the providers; calling get is deferred to create, so building the factory has no
   * side effects on either dependency.
   */
  public JetProductDetailViewModelFactory(javax.inject.Provider<JetProductRepository> jetProductRepositoryProviderP, javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProviderP) {
    jetProductRepositoryProvider = jetProductRepositoryProviderP;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelperProviderP;
  }

  /**
   * The repository comes first and the analytics helper second, matching the ViewModel
   * constructor.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new JetProductDetailViewModel(jetProductRepositoryProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
