/*
 * Builds MergeAccountViewModel instances, asking the UserRepository and AuthEvents providers for
 * an instance on every create call and passing both to the ViewModel constructor.
 */
package app.callbacks;

import com.valdefen.android.ui.mergeaccount.MergeAccountViewModel;

import app.remote.request.UserRepository;
import app.session.AuthEvents;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class MergeAccountViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

  public final javax.inject.Provider<UserRepository> repositoryProvider;

  public final javax.inject.Provider<AuthEvents> analyticsProvider;

  public MergeAccountViewModelFactory(
      final javax.inject.Provider<UserRepository> repositoryProvider,
      final javax.inject.Provider<AuthEvents> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ViewModel create(final SavedStateHandle handle) {
    // The providers are read here and not in the constructor, so dependencies are obtained only
    // when a ViewModel is actually built.
    return new MergeAccountViewModel(repositoryProvider.get(), analyticsProvider.get());
  }
}
