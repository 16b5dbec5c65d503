package app.campaigndetail;

import app.api.request.CartRepository;

import com.valdefen.android.ui.campaigndetail.CampaignDetailViewModel;

import q2.r.a0;
import q2.r.c0;

public final class CampaignDetailViewModelFactory implements q2.o.a.b {
    public final u2.a.a<CartRepository> repositoryProvider;

    /**
     * Keeps the provider, not an instance, so each created view model gets its own repository
     * lookup.
     */
    public CampaignDetailViewModelFactory(u2.a.a<CartRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(a0 stateHandle) {
        // The state handle is ignored; the view model needs only the repository.
        return new CampaignDetailViewModel(this.repositoryProvider.get());
    }
}
