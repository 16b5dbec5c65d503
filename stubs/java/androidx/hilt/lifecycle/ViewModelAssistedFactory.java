package androidx.hilt.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Stand-in for androidx.hilt's ViewModelAssistedFactory (hilt-lifecycle-viewmodel is not served):
 * the per-screen view-model factories implement it; create builds one view model for the given
 * saved state.
 */
public interface ViewModelAssistedFactory<T extends ViewModel> {
  T create(SavedStateHandle handle);
}
