package app.ui.tutorial;

import com.valdefen.android.ui.tutorial.TutorialViewModel;

import app.session.init.SessionInitializer;

import q2.r.a0;
import q2.r.c0;

/**
 * Builds TutorialViewModel; handle is ignored.
 */
public final class TutorialViewModelFactory implements q2.o.a.b {

  public final u2.a.a<SessionInitializer> taskProvider;

  public TutorialViewModelFactory(u2.a.a<SessionInitializer> taskProviderP) {
    taskProvider = taskProviderP;
  }

  @Override
  public c0 a(a0 handle) {
        // Takes a fresh SessionInitializer from the provider on each call.
        return new TutorialViewModel(taskProvider.get());
  }
}
