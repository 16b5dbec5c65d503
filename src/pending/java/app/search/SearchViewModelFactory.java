package app.search;

import app.api.request.CartRepository;

import com.valdefen.android.ui.seach.SearchViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import q2.r.a0;
import q2.r.c0;

public final class SearchViewModelFactory implements q2.o.a.b {
    public final u2.a.a<CartRepository> repositoryProvider;
    public final u2.a.a<MergeAnalyticsHelper> analyticsHelperProvider;

    /**
     * Keeps providers, not instances, so each view model created receives fresh lookups of both
     * dependencies.
     */
    public SearchViewModelFactory(u2.a.a<CartRepository> repositoryProvider, u2.a.a<MergeAnalyticsHelper> analyticsHelperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public c0 a(a0 stateHandle) {
        // The state handle is unused; both providers are resolved on every call.
        return new SearchViewModel(this.repositoryProvider.get(), this.analyticsHelperProvider.get());
    }
}
