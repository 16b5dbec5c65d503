package app.ui.home;

import com.valdefen.android.ui.home.MainViewModel;

import app.session.init.SessionInitializer;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds MainViewModel from a SessionInitializer; handle is ignored.
 */
public final class MainViewModelFactory implements q2.o.a.b {

    public final u2.a.a<SessionInitializer> repositoryProvider;

    public MainViewModelFactory(u2.a.a<SessionInitializer> repositoryProviderP) {
        repositoryProvider = repositoryProviderP;
    }

    @Override
    public c0 a(a0 handle) {
        // Takes a SessionInitializer from the provider on each call.
        return new MainViewModel(repositoryProvider.get());
    }
}
