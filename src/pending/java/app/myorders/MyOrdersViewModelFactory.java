package app.myorders;

import com.valdefen.android.ui.myorders.MyOrdersViewModel;

import app.remote.request.UserRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds MyOrdersViewModel from the repository provider.
 */
public final class MyOrdersViewModelFactory implements q2.o.a.b {

  public final u2.a.a<UserRepository> repositoryProvider;

  public MyOrdersViewModelFactory(final u2.a.a<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public c0 a(final a0 handle) {
    // The handle is not used; a new repository instance is taken for each view model.
    return new MyOrdersViewModel(repositoryProvider.get());
  }
}
