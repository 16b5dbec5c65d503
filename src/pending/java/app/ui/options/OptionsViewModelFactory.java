package app.ui.options;

import com.valdefen.android.ui.options.OptionsViewModel;

import app.api.request.CartRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds OptionsViewModel from the cart repository provider.
 */
public final class OptionsViewModelFactory implements q2.o.a.b {

  public final u2.a.a<CartRepository> repositoryProvider;

  public OptionsViewModelFactory(final u2.a.a<CartRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public c0 a(final a0 handle) {
    // The handle is not used; a new repository instance is taken for each view model.
    return new OptionsViewModel(repositoryProvider.get());
  }
}
