package app.ui.updatereceiver;

import com.valdefen.android.ui.updatereceiver.UpdateReceiverViewModel;

import app.remote.request.UserRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds UpdateReceiverViewModel; handle is ignored.
 */
public final class UpdateReceiverViewModelFactory implements q2.o.a.b {

    public final u2.a.a<UserRepository> repositoryProvider;

    public UpdateReceiverViewModelFactory(u2.a.a<UserRepository> repositoryProviderP) {
        repositoryProvider = repositoryProviderP;
    }

    @Override
    public c0 a(a0 handle) {
        // Takes a UserRepository from the provider on each call.
        return new UpdateReceiverViewModel(repositoryProvider.get());
    }
}
