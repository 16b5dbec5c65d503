package app.forgotpassword;

import com.valdefen.android.ui.forgotpassword.ForgotPasswordViewModel;

import app.remote.request.UserRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds ForgotPasswordViewModel; handle is ignored.
 */
public final class ForgotPasswordViewModelFactory implements q2.o.a.b {

  public final u2.a.a<UserRepository> repositoryProvider;

  public ForgotPasswordViewModelFactory(u2.a.a<UserRepository> repositoryProviderP) {
    repositoryProvider = repositoryProviderP;
  }

  @Override
  public c0 a(a0 handle) {
        // Takes a UserRepository from the provider on each call.
        return new ForgotPasswordViewModel(repositoryProvider.get());
  }
}
