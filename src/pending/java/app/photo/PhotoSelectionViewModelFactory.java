package app.photo;

import com.valdefen.android.ui.photoselection.PhotoSelectionViewModel;

import app.api.request.CartRepository;

import q2.r.a0;

public final class PhotoSelectionViewModelFactory implements q2.o.a.b {

  public final u2.a.a<CartRepository> repositoryProvider;

  public PhotoSelectionViewModelFactory(u2.a.a<CartRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call asks the provider for a repository and builds a new view model from it.
   */
  @Override public q2.r.c0 a(a0 owner) {
    return new PhotoSelectionViewModel(repositoryProvider.get());
  }
}
