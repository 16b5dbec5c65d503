/*
 * Produces an UpdateReceiverViewModel backed by a UserRepository obtained from the provider on
 * each create call, rather than one fixed when the factory is constructed.
 */
package app.ui.updatereceiver;

import com.valdefen.android.ui.updatereceiver.UpdateReceiverViewModel;

import app.remote.request.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class UpdateReceiverViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

    public final javax.inject.Provider<UserRepository> repositoryProvider;

    public UpdateReceiverViewModelFactory(javax.inject.Provider<UserRepository> repositoryProviderP) {
        repositoryProvider = repositoryProviderP;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        return new UpdateReceiverViewModel(repositoryProvider.get());
    }
}
