package app.di.selectcountry;

import app.remote.request.UserRepository;

import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangViewModel;

import q2.r.a0;
import q2.r.c0;

public final class SelectCountryAndLangViewModelFactory implements q2.o.a.b {
    public final u2.a.a<UserRepository> repositoryProvider;

    /**
     * Holds the user repository provider; it is resolved for each new view model.
     */
    public SelectCountryAndLangViewModelFactory(u2.a.a<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(a0 stateHandle) {
        // The state handle is ignored; only the user repository is passed.
        return new SelectCountryAndLangViewModel(this.repositoryProvider.get());
    }
}
