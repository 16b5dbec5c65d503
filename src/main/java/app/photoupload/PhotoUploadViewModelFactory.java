/*
 * Creates a PhotoUploadViewModel, asking the provider for a CartRepository on every create call.
 */
package app.photoupload;

import com.valdefen.android.ui.photoupload.PhotoUploadViewModel;

import app.api.request.CartRepository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class PhotoUploadViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {


    public final javax.inject.Provider<CartRepository> useCaseProvider;


    public PhotoUploadViewModelFactory(
            javax.inject.Provider<CartRepository> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle goes unused; only the repository reaches the view model.
        return new PhotoUploadViewModel(
                useCaseProvider.get());
    }
}
