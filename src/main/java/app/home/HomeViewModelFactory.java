/*
 * Creates a HomeViewModel from a CartRepository fetched from the provider inside create, so the
 * repository is resolved each time a view model is built, not when this factory is made.
 */
package app.home;

import com.valdefen.android.ui.home.fragment.HomeViewModel;

import app.api.request.CartRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class HomeViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

    public final javax.inject.Provider<CartRepository> repositoryProvider;

    public HomeViewModelFactory(javax.inject.Provider<CartRepository> repositoryProviderP) {
        repositoryProvider = repositoryProviderP;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new HomeViewModel(repositoryProvider.get());
    }
}
