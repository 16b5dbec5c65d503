/*
 * Builds the splash view model from three dependencies, a user repository, auth events and an
 * analytics helper. Each one is taken from its own provider on every create call rather than being
 * held by the factory. The saved state handle passed to create is ignored. The constructor only
 * stores the three providers.
 */
package app.di.splash;

import app.remote.request.UserRepository;
import app.session.AuthEvents;

import com.valdefen.android.ui.splash.SplashViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SplashViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<UserRepository> repositoryProvider;
    public final javax.inject.Provider<AuthEvents> preferencesProvider;
    public final javax.inject.Provider<MergeAnalyticsHelper> analyticsHelperProvider;

    public SplashViewModelFactory(javax.inject.Provider<UserRepository> repositoryProvider, javax.inject.Provider<AuthEvents> preferencesProvider, javax.inject.Provider<MergeAnalyticsHelper> analyticsHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle stateHandle) {
        // Arguments are passed as repository, auth events, then analytics helper; this order must
        // match the SplashViewModel constructor's parameters. Each get() runs once per created
        // view model.
        return new SplashViewModel(this.repositoryProvider.get(), this.preferencesProvider.get(), this.analyticsHelperProvider.get());
    }
}
