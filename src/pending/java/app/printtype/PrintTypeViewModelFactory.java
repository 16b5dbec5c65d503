package app.printtype;

import com.valdefen.android.ui.printtype.PrintTypeViewModel;

import app.api.request.CartRepository;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds the view model from one repository provider; the handle argument is not used.
 */
public final class PrintTypeViewModelFactory implements q2.o.a.b {


    public final u2.a.a<CartRepository> useCaseProvider;


    public PrintTypeViewModelFactory(
            u2.a.a<CartRepository> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public c0 a(a0 handle) {
        return new PrintTypeViewModel(
                useCaseProvider.get());
    }
}
