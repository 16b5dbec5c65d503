package app.home;

import com.valdefen.android.ui.home.fragment.HomeViewModel;

import app.api.request.CartRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds HomeViewModel from a CartRepository; handle is ignored.
 */
public final class HomeViewModelFactory implements q2.o.a.b {

    public final u2.a.a<CartRepository> repositoryProvider;

    public HomeViewModelFactory(u2.a.a<CartRepository> repositoryProviderP) {
        repositoryProvider = repositoryProviderP;
    }

    @Override
    public c0 a(a0 handle) {
        // Takes a CartRepository from the provider on each call.
        return new HomeViewModel(repositoryProvider.get());
    }
}
