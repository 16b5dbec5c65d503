package app.callbacks;

import com.valdefen.android.ui.mergeaccount.MergeAccountViewModel;

import app.remote.request.UserRepository;
import app.session.AuthEvents;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds MergeAccountViewModel, taking fresh instances from the providers each time a view model
 * is made.
 */
public final class MergeAccountViewModelFactory implements q2.o.a.b {

  public final u2.a.a<UserRepository> repositoryProvider;

  public final u2.a.a<AuthEvents> analyticsProvider;

  public MergeAccountViewModelFactory(
      final u2.a.a<UserRepository> repositoryProvider,
      final u2.a.a<AuthEvents> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public c0 a(final a0 handle) {
    // The handle is not used; the view model depends only on the repository and AuthEvents.
    return new MergeAccountViewModel(repositoryProvider.get(), analyticsProvider.get());
  }
}
