/*
 * Creates the campaigns view model with a cart repository taken from the provider at each create
 * call. The saved state handle argument is not used.
 */
package app.campaigns;

import app.api.request.CartRepository;

import com.valdefen.android.ui.campaigns.CampaignsViewModel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class CampaignsViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {
    public final javax.inject.Provider<CartRepository> repositoryProvider;

    public CampaignsViewModelFactory(javax.inject.Provider<CartRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle stateHandle) {
        // Each call to get() happens at creation time, not when this factory is built.
        return new CampaignsViewModel(this.repositoryProvider.get());
    }
}
