/*
 * Creates a SecurityBrowserViewModel, taking a CartRepository from the provider each time create
 * is called.
 */
package app.payment.securitybrowser;

import com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserViewModel;

import app.api.request.CartRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SecurityBrowserViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {


    public final javax.inject.Provider<CartRepository> useCaseProvider;


    public SecurityBrowserViewModelFactory(
            javax.inject.Provider<CartRepository> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on; the repository is the only argument.
        return new SecurityBrowserViewModel(
                useCaseProvider.get());
    }
}
