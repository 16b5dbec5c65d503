package app.category.feed;

import app.api.request.CartRepository;

import com.valdefen.android.ui.category.CategoryViewModel;

import q2.r.a0;
import q2.r.c0;

public final class CategoryViewModelFactory implements q2.o.a.b {
    public final u2.a.a<CartRepository> repositoryProvider;

    public CategoryViewModelFactory(u2.a.a<CartRepository> repositoryProvider) {
        // Stores the provider so each view model fetches its own repository.
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public c0 a(a0 stateHandle) {
        // The state handle is not used.
        return new CategoryViewModel(this.repositoryProvider.get());
    }
}
