/*
 * Builds a ForgotPasswordViewModel on request, pulling a UserRepository from its provider when
 * create runs rather than when the factory is built, so each create call gets whatever the
 * provider returns.
 */
package app.forgotpassword;

import com.valdefen.android.ui.forgotpassword.ForgotPasswordViewModel;

import app.remote.request.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class ForgotPasswordViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

  public final javax.inject.Provider<UserRepository> repositoryProvider;

  public ForgotPasswordViewModelFactory(javax.inject.Provider<UserRepository> repositoryProviderP) {
    repositoryProvider = repositoryProviderP;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
        return new ForgotPasswordViewModel(repositoryProvider.get());
  }
}
