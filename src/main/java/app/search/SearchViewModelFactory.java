/*
 * Creates the search view model from a cart repository and an analytics helper. Each is fetched
 * from its own provider at every create call, so nothing is resolved when the factory is
 * constructed. The saved state handle passed to create is not used. The constructor only stores
 * the two providers.
 */
package app.search;

import app.api.request.CartRepository;

import com.valdefen.android.ui.seach.SearchViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SearchViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<CartRepository> repositoryProvider;
    public final javax.inject.Provider<MergeAnalyticsHelper> analyticsHelperProvider;

    public SearchViewModelFactory(javax.inject.Provider<CartRepository> repositoryProvider, javax.inject.Provider<MergeAnalyticsHelper> analyticsHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle stateHandle) {
        // The repository is passed first and the analytics helper second, which must match the
        // SearchViewModel constructor's parameter order.
        return new SearchViewModel(this.repositoryProvider.get(), this.analyticsHelperProvider.get());
    }
}
