package app.login;

import com.valdefen.android.ui.login.LoginViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.session.AuthEvents;
import app.remote.request.UserRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds LoginViewModel from three providers; handle is ignored.
 */
public final class LoginViewModelFactory implements q2.o.a.b {

  public final u2.a.a<UserRepository> repositoryProvider;
  public final u2.a.a<AuthEvents> analyticsProvider;
  public final u2.a.a<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  /**
   * The three arguments are stored in the same order as the LoginViewModel constructor takes them.
   */
  public LoginViewModelFactory(u2.a.a<UserRepository> repositoryProviderP, u2.a.a<AuthEvents> analytics,
                               u2.a.a<MergeAnalyticsHelper> mergeAnalyticsHelper) {
    repositoryProvider = repositoryProviderP;
    analyticsProvider = analytics;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelper;
  }

  @Override
  public c0 a(a0 handle) {
        // Each provider is read once per call, in the order repository, AuthEvents, then
        // MergeAnalyticsHelper.
        return new LoginViewModel(repositoryProvider.get(), analyticsProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
