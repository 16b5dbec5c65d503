/*
 * Creates the country and language selection view model with a user repository taken from its
 * provider at each create call. The saved state handle argument is unused.
 */
package app.di.selectcountry;

import app.remote.request.UserRepository;

import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SelectCountryAndLangViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<UserRepository> repositoryProvider;

    public SelectCountryAndLangViewModelFactory(javax.inject.Provider<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle stateHandle) {
        // The provider is read per call, so the repository is obtained only when a view model is
        // actually built.
        return new SelectCountryAndLangViewModel(this.repositoryProvider.get());
    }
}
