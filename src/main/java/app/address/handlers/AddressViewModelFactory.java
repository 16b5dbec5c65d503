/*
 * Builds AddressViewModel instances for Hilt's view model lookup. Each create call takes a
 * UserRepository from the injected provider. The SavedStateHandle argument is ignored.
 */
package app.address.handlers;

import com.valdefen.android.ui.address.AddressViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.remote.request.UserRepository;
import javax.inject.Provider;

public final class AddressViewModelFactory implements ViewModelAssistedFactory {
   public final Provider<UserRepository> provider;

   public AddressViewModelFactory(Provider<UserRepository> provider) {
      this.provider = provider;
   }

   @Override
   public ViewModel create(SavedStateHandle handle) {
      return new AddressViewModel(this.provider.get());
   }
}
