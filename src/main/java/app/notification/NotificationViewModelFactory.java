/*
 * Builds NotificationViewModel instances from a UserRepository fetched from its provider on every
 * create call.
 */
package app.notification;

import com.valdefen.android.ui.notification.NotificationViewModel;

import app.remote.request.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class NotificationViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

  public final javax.inject.Provider<UserRepository> repositoryProvider;

  public NotificationViewModelFactory(final javax.inject.Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel create(final SavedStateHandle handle) {
    // The provider is read only here, so the repository is obtained only when a ViewModel is
    // actually requested.
    return new NotificationViewModel(repositoryProvider.get());
  }
}
