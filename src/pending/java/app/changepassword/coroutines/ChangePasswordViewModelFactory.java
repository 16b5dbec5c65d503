package app.changepassword.coroutines;

import app.remote.request.UserRepository;

import com.valdefen.android.ui.changepassword.ChangePasswordViewModel;

import q2.r.a0;
import q2.r.c0;

public final class ChangePasswordViewModelFactory implements q2.o.a.b {
    public final u2.a.a<UserRepository> repositoryProvider;

    /**
     * Keeps the user repository provider and resolves it once per created view model.
     */
    public ChangePasswordViewModelFactory(u2.a.a<UserRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(a0 stateHandle) {
        // The state handle is unused; only the repository is passed.
        return new ChangePasswordViewModel(this.repositoryProvider.get());
    }
}
