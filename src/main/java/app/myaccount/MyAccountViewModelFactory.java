/*
 * Builds MyAccountViewModel instances, asking the UserRepository and MergeAnalyticsHelper
 * providers for an instance on each create call and handing both to the ViewModel constructor.
 */
package app.myaccount;

import com.valdefen.android.ui.myaccount.MyAccountViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.remote.request.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class MyAccountViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

  public final javax.inject.Provider<UserRepository> repositoryProvider;

  public final javax.inject.Provider<MergeAnalyticsHelper> analyticsProvider;

  public MyAccountViewModelFactory(
      final javax.inject.Provider<UserRepository> repositoryProvider,
      final javax.inject.Provider<MergeAnalyticsHelper> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ViewModel create(final SavedStateHandle handle) {
    // Provider lookups happen per call, so nothing is obtained from the providers until a
    // ViewModel is requested.
    return new MyAccountViewModel(repositoryProvider.get(), analyticsProvider.get());
  }
}
