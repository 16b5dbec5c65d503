/*
 * Produces the category view model for each create call, passing in a cart repository pulled from
 * the provider at that moment. The saved state handle is ignored.
 */
package app.category.feed;

import app.api.request.CartRepository;

import com.valdefen.android.ui.category.CategoryViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class CategoryViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<CartRepository> repositoryProvider;

    public CategoryViewModelFactory(javax.inject.Provider<CartRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle stateHandle) {
        // The provider is read per call, so the repository is resolved lazily.
        return new CategoryViewModel(this.repositoryProvider.get());
    }
}
