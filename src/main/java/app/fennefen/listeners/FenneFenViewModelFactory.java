/*
 * Creates a FenneFenViewModel from a CartRepository and a MergeAnalyticsHelper, each taken from
 * its provider at create time rather than at construction.
 */
package app.fennefen.listeners;

import com.valdefen.android.ui.fennefen.FenneFenViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.api.request.CartRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class FenneFenViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {


    public final javax.inject.Provider<CartRepository> useCaseProvider;
    public final javax.inject.Provider<MergeAnalyticsHelper> analyticsHelperProvider;


    public FenneFenViewModelFactory(
            javax.inject.Provider<CartRepository> useCaseProvider , javax.inject.Provider<MergeAnalyticsHelper> analyticsHelperProvider) {
        this.useCaseProvider = useCaseProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Both providers are queried on every call, repository first; the SavedStateHandle is
        // ignored.
        return new FenneFenViewModel(
                useCaseProvider.get() , analyticsHelperProvider.get());
    }
}
