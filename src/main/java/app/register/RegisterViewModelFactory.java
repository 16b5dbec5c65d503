/*
 * Produces RegisterViewModel instances for Hilt's view model lookup. It obtains a UserRepository
 * from the provider each time create runs. The SavedStateHandle argument is discarded.
 */
package app.register;

import com.valdefen.android.ui.register.RegisterViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.remote.request.UserRepository;
import javax.inject.Provider;

public final class RegisterViewModelFactory implements ViewModelAssistedFactory {
   public final Provider<UserRepository> provider;

   public RegisterViewModelFactory(Provider<UserRepository> provider) {
      this.provider = provider;
   }

   @Override
   public ViewModel create(SavedStateHandle handle) {
      return new RegisterViewModel(this.provider.get());
   }
}
