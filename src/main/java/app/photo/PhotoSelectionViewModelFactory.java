/*
 * Creates PhotoSelectionViewModel instances for Hilt's assisted view model factories from a
 * provided cart repository.
 */
package app.photo;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valdefen.android.ui.photoselection.PhotoSelectionViewModel;

import app.api.request.CartRepository;

public final class PhotoSelectionViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<CartRepository> repositoryProvider;

  public PhotoSelectionViewModelFactory(javax.inject.Provider<CartRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The SavedStateHandle goes unused, and the repository is fetched from its provider on each
   * call.
   */
  @Override public ViewModel create(SavedStateHandle owner) {
    return new PhotoSelectionViewModel(repositoryProvider.get());
  }
}
