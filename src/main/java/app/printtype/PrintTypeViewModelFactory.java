/*
 * Creates a PrintTypeViewModel, taking a CartRepository from the provider each time create runs.
 */
package app.printtype;

import com.valdefen.android.ui.printtype.PrintTypeViewModel;

import app.api.request.CartRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PrintTypeViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {


    public final javax.inject.Provider<CartRepository> useCaseProvider;


    public PrintTypeViewModelFactory(
            javax.inject.Provider<CartRepository> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is ignored; the repository is the sole constructor argument.
        return new PrintTypeViewModel(
                useCaseProvider.get());
    }
}
