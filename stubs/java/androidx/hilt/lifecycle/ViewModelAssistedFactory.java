package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Stand-in for androidx.hilt's ViewModelAssistedFactory (hilt-lifecycle-viewmodel, not served):
 * the shape the screens' view-model factories implement, one view model per saved-state handle.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
    T create(SavedStateHandle handle);
}
