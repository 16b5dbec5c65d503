/*
 * Builds the campaign detail view model on request, taking a cart repository from its provider on
 * each create call. The saved state handle passed to create is ignored.
 */
package app.campaigndetail;

import app.api.request.CartRepository;

import com.valdefen.android.ui.campaigndetail.CampaignDetailViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class CampaignDetailViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<CartRepository> repositoryProvider;

    public CampaignDetailViewModelFactory(javax.inject.Provider<CartRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle stateHandle) {
        // The repository is fetched here rather than in the constructor, so it is resolved only
        // when a view model is built.
        return new CampaignDetailViewModel(this.repositoryProvider.get());
    }
}
