package androidx.hilt.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

/**
 * Stand-in for androidx.hilt's HiltViewModelFactory (hilt-lifecycle-viewmodel, not served): the
 * default view-model factory of an injected activity or fragment. A view model whose class name
 * is a key of the map is made by that key's ViewModelAssistedFactory, with a SavedStateHandle over
 * the owner's saved state and default arguments; any other view model goes to the delegate.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    private final SavedStateViewModelFactory delegateFactory;
    private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;
    private final AbstractSavedStateViewModelFactory assistedFactory;

    public HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs,
            SavedStateViewModelFactory delegateFactory,
            Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
        this.delegateFactory = delegateFactory;
        this.viewModelFactories = viewModelFactories;
        this.assistedFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @Override
            protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
                return modelClass.cast(viewModelFactories.get(modelClass.getName()).get().create(handle));
            }
        };
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return viewModelFactories.containsKey(modelClass.getName())
                ? assistedFactory.create(modelClass)
                : delegateFactory.create(modelClass);
    }
}
