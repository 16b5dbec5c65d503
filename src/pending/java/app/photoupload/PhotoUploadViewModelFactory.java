package app.photoupload;

import com.valdefen.android.ui.photoupload.PhotoUploadViewModel;

import app.api.request.CartRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds the view model from one repository provider; the handle argument is not used.
 */
public final class PhotoUploadViewModelFactory implements q2.o.a.b {


    public final u2.a.a<CartRepository> useCaseProvider;


    public PhotoUploadViewModelFactory(
            u2.a.a<CartRepository> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public c0 a(a0 handle) {
        return new PhotoUploadViewModel(
                useCaseProvider.get());
    }
}
