package app.campaigns;

import app.api.request.CartRepository;

import com.valdefen.android.ui.campaigns.CampaignsViewModel;

import q2.r.a0;
import q2.r.c0;

public final class CampaignsViewModelFactory implements q2.o.a.b {
    public final u2.a.a<CartRepository> repositoryProvider;

    /**
     * Stores the provider so the repository is fetched once per created view model.
     */
    public CampaignsViewModelFactory(u2.a.a<CartRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(a0 stateHandle) {
        // The state handle is ignored here.
        return new CampaignsViewModel(this.repositoryProvider.get());
    }
}
