/*
 * Builds the change password view model from a user repository fetched from its provider at each
 * create call. The saved state handle passed to create is ignored.
 */
package app.changepassword.coroutines;

import app.remote.request.UserRepository;

import com.valdefen.android.ui.changepassword.ChangePasswordViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class ChangePasswordViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<UserRepository> repositoryProvider;

    public ChangePasswordViewModelFactory(javax.inject.Provider<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle stateHandle) {
        // The repository is fetched when the view model is created, not when the factory is
        // constructed.
        return new ChangePasswordViewModel(this.repositoryProvider.get());
    }
}
