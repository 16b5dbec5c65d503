/*
 * Creates EditAddressViewModel from a UserRepository and a LiveSession, each held as a Provider
 * and resolved only when create is called.
 */
package app.ui.editaddress;

import com.valdefen.android.ui.editaddress.EditAddressViewModel;

import app.remote.request.UserRepository;
import com.valdefen.android.data.session.LiveSession;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds EditAddressViewModel; handle is ignored.
 */
public final class EditAddressViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<UserRepository> userRepositoryProvider;

  public final javax.inject.Provider<LiveSession> liveSessionProvider;

  /**
   * Only stores the providers and calls get on none of them, so constructing the factory never
   * builds either dependency.
   */
  public EditAddressViewModelFactory(javax.inject.Provider<UserRepository> userRepositoryProviderP, javax.inject.Provider<LiveSession> liveSessionProviderP) {
    userRepositoryProvider = userRepositoryProviderP;
    liveSessionProvider = liveSessionProviderP;
  }

  /**
   * The arguments follow the ViewModel constructor's order: repository first, then session.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new EditAddressViewModel(userRepositoryProvider.get(), liveSessionProvider.get());
  }
}
