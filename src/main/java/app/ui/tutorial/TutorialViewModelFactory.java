/*
 * Builds a TutorialViewModel, fetching a SessionInitializer from taskProvider inside create, so
 * resolution waits until a view model is actually requested.
 */
package app.ui.tutorial;

import com.valdefen.android.ui.tutorial.TutorialViewModel;

import app.session.init.SessionInitializer;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class TutorialViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory {

  public final javax.inject.Provider<SessionInitializer> taskProvider;

  public TutorialViewModelFactory(javax.inject.Provider<SessionInitializer> taskProviderP) {
    taskProvider = taskProviderP;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
        return new TutorialViewModel(taskProvider.get());
  }
}
