/*
 * Builds OptionsViewModel instances from a CartRepository taken from its provider at each create
 * call.
 */
package app.ui.options;

import com.valdefen.android.ui.options.OptionsViewModel;

import app.api.request.CartRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class OptionsViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

  public final javax.inject.Provider<CartRepository> repositoryProvider;

  public OptionsViewModelFactory(final javax.inject.Provider<CartRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel create(final SavedStateHandle handle) {
    // The provider is read only here, so a cart repository is obtained only when a ViewModel is
    // built.
    return new OptionsViewModel(repositoryProvider.get());
  }
}
