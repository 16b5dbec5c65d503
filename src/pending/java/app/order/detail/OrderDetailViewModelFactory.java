package app.order.detail;

import com.valdefen.android.ui.orderdetail.OrderDetailViewModel;

import app.remote.request.UserRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds OrderDetailViewModel from the user repository provider.
 */
public final class OrderDetailViewModelFactory implements q2.o.a.b {

  public final u2.a.a<UserRepository> repositoryProvider;

  public OrderDetailViewModelFactory(final u2.a.a<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public c0 a(final a0 handle) {
    // The handle is not used; a new repository instance is taken for each view model.
    return new OrderDetailViewModel(repositoryProvider.get());
  }
}
