package app.di.splash;

import app.remote.request.UserRepository;
import app.session.AuthEvents;

import com.valdefen.android.ui.splash.SplashViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import q2.r.a0;
import q2.r.c0;

public final class SplashViewModelFactory implements q2.o.a.b {
    public final u2.a.a<UserRepository> repositoryProvider;
    public final u2.a.a<AuthEvents> preferencesProvider;
    public final u2.a.a<MergeAnalyticsHelper> analyticsHelperProvider;

    /**
     * Stores three providers; each is resolved again for every view model created.
     */
    public SplashViewModelFactory(u2.a.a<UserRepository> repositoryProvider, u2.a.a<AuthEvents> preferencesProvider, u2.a.a<MergeAnalyticsHelper> analyticsHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public c0 a(a0 stateHandle) {
        // The state handle is ignored; the arguments are passed in constructor order: user
        // repository, auth events, analytics helper.
        return new SplashViewModel(this.repositoryProvider.get(), this.preferencesProvider.get(), this.analyticsHelperProvider.get());
    }
}
