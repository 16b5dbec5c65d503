/*
 * Assembles a LoginViewModel from three dependencies, each pulled from its own provider at the
 * moment create runs: a UserRepository, an AuthEvents and a MergeAnalyticsHelper.
 */
package app.login;

import com.valdefen.android.ui.login.LoginViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.session.AuthEvents;
import app.remote.request.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class LoginViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

  public final javax.inject.Provider<UserRepository> repositoryProvider;
  /**
   * Its value is passed as the second constructor argument, between the repository and the helper.
   */
  public final javax.inject.Provider<AuthEvents> analyticsProvider;
  public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  public LoginViewModelFactory(javax.inject.Provider<UserRepository> repositoryProviderP, javax.inject.Provider<AuthEvents> analytics,
                               javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelper) {
    repositoryProvider = repositoryProviderP;
    analyticsProvider = analytics;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelper;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
        // The argument order must match the LoginViewModel constructor: repository, then
        // AuthEvents, then the merge helper.
        return new LoginViewModel(repositoryProvider.get(), analyticsProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
