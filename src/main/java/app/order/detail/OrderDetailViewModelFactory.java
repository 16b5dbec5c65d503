/*
 * Builds OrderDetailViewModel instances from a UserRepository fetched from its provider on every
 * create call.
 */
package app.order.detail;

import com.valdefen.android.ui.orderdetail.OrderDetailViewModel;

import app.remote.request.UserRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class OrderDetailViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<UserRepository> repositoryProvider;

  public OrderDetailViewModelFactory(final javax.inject.Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    // The provider is consulted only here, so the repository is obtained only when a ViewModel is
    // built.
    return new OrderDetailViewModel(repositoryProvider.get());
  }
}
