/*
 * Builds ElriVioViewModel instances for Hilt's assisted view model factories from a cart
 * repository and an analytics helper, each taken from its provider.
 */
package app.elrivio;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valdefen.android.ui.elrivio.ElriVioViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.api.request.CartRepository;

public final class ElriVioViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<CartRepository> repositoryProvider;
  public final javax.inject.Provider<MergeAnalyticsHelper> analyticsHelperProvider;

  public ElriVioViewModelFactory(javax.inject.Provider<CartRepository> repositoryProvider, javax.inject.Provider<MergeAnalyticsHelper> analyticsHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * The SavedStateHandle is not passed on. Both providers are queried on each call, so the factory
   * keeps no instances of its own.
   */
  @Override public ViewModel create(SavedStateHandle owner) {
    return new ElriVioViewModel(repositoryProvider.get(), analyticsHelperProvider.get());
  }
}
