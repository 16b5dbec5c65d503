/*
 * Creates ProfileViewModel instances for Hilt's view model lookup. A UserRepository is drawn from
 * the provider on each create call. The SavedStateHandle argument goes unused.
 */
package app.profile.tasks;

import com.valdefen.android.ui.profile.ProfileViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.remote.request.UserRepository;
import javax.inject.Provider;

public final class ProfileViewModelFactory implements ViewModelAssistedFactory {
   public final Provider<UserRepository> provider;

   public ProfileViewModelFactory(Provider<UserRepository> provider) {
      this.provider = provider;
   }

   @Override
   public ViewModel create(SavedStateHandle handle) {
      return new ProfileViewModel(this.provider.get());
   }
}
