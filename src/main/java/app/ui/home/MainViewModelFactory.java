/*
 * Makes a MainViewModel from a SessionInitializer that repositoryProvider supplies when create
 * runs, so each view model built receives whatever instance the provider hands back at that
 * moment.
 */
package app.ui.home;

import com.valdefen.android.ui.home.MainViewModel;

import app.session.init.SessionInitializer;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class MainViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

    public final javax.inject.Provider<SessionInitializer> repositoryProvider;

    public MainViewModelFactory(javax.inject.Provider<SessionInitializer> repositoryProviderP) {
        repositoryProvider = repositoryProviderP;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new MainViewModel(repositoryProvider.get());
    }
}
