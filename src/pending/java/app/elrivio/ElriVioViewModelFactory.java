package app.elrivio;

import com.valdefen.android.ui.elrivio.ElriVioViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.api.request.CartRepository;

import q2.r.a0;

public final class ElriVioViewModelFactory implements q2.o.a.b {

  public final u2.a.a<CartRepository> repositoryProvider;
  public final u2.a.a<MergeAnalyticsHelper> analyticsHelperProvider;

  public ElriVioViewModelFactory(u2.a.a<CartRepository> repositoryProvider, u2.a.a<MergeAnalyticsHelper> analyticsHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Both dependencies come fresh from their providers per call; the repository is passed first,
   * then the analytics helper.
   */
  @Override public q2.r.c0 a(a0 owner) {
    return new ElriVioViewModel(repositoryProvider.get(), analyticsHelperProvider.get());
  }
}
