/*
 * Builds the save-phone view model for Hilt's assisted factory. It holds a Provider of
 * UserRepository, so the repository is obtained only when create runs.
 */
package app.ui.savephone;

import com.valdefen.android.ui.savephone.SavePhoneViewModel;

import app.remote.request.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds SavePhoneViewModel; handle is ignored.
 */
public final class SavePhoneViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  /**
   * Whether each get returns a fresh or a shared repository depends on the UserRepository binding.
   */
  public final javax.inject.Provider<UserRepository> userRepositoryProvider;

  public SavePhoneViewModelFactory(javax.inject.Provider<UserRepository> userRepositoryProviderP) {
    userRepositoryProvider = userRepositoryProviderP;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new SavePhoneViewModel(userRepositoryProvider.get());
  }
}
