package app.fennefen.listeners;

import com.valdefen.android.ui.fennefen.FenneFenViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.api.request.CartRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds the view model from two providers; every call to a gets fresh instances from both.
 */
public final class FenneFenViewModelFactory implements q2.o.a.b {


    public final u2.a.a<CartRepository> useCaseProvider;
    public final u2.a.a<MergeAnalyticsHelper> analyticsHelperProvider;


    public FenneFenViewModelFactory(
            u2.a.a<CartRepository> useCaseProvider , u2.a.a<MergeAnalyticsHelper> analyticsHelperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public c0 a(a0 handle) {
        // The handle argument is not passed on to the view model.
        return new FenneFenViewModel(
                useCaseProvider.get() , analyticsHelperProvider.get());
    }
}
