/*
 * Builds MyOrdersViewModel instances from a UserRepository taken from its provider at each create
 * call.
 */
package app.myorders;

import com.valdefen.android.ui.myorders.MyOrdersViewModel;

import app.remote.request.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class MyOrdersViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<UserRepository> repositoryProvider;

  public MyOrdersViewModelFactory(final javax.inject.Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    // The provider is consulted only here, so a repository is obtained only when a ViewModel is
    // built.
    return new MyOrdersViewModel(repositoryProvider.get());
  }
}
