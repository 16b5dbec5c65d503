package app.notification;

import com.valdefen.android.ui.notification.NotificationViewModel;

import app.remote.request.UserRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds NotificationViewModel from the repository provider.
 */
public final class NotificationViewModelFactory implements q2.o.a.b {

  public final u2.a.a<UserRepository> repositoryProvider;

  public NotificationViewModelFactory(final u2.a.a<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public c0 a(final a0 handle) {
    // The handle is not used; a new repository instance is taken for each view model made.
    return new NotificationViewModel(repositoryProvider.get());
  }
}
