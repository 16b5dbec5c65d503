package app.myaccount;

import com.valdefen.android.ui.myaccount.MyAccountViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.remote.request.UserRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds MyAccountViewModel, taking fresh instances from the providers each time a view model is
 * made.
 */
public final class MyAccountViewModelFactory implements q2.o.a.b {

  public final u2.a.a<UserRepository> repositoryProvider;

  public final u2.a.a<MergeAnalyticsHelper> analyticsProvider;

  public MyAccountViewModelFactory(
      final u2.a.a<UserRepository> repositoryProvider,
      final u2.a.a<MergeAnalyticsHelper> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public c0 a(final a0 handle) {
    // The handle is not used; the view model depends only on the repository and
    // MergeAnalyticsHelper.
    return new MyAccountViewModel(repositoryProvider.get(), analyticsProvider.get());
  }
}
