/*
 * Manages the tutorial activity's Hilt component. generatedComponent creates an
 * ActivityComponentManager on its first call and returns its component, which onCreate casts to
 * TutorialInjector to inject the activity. getDefaultViewModelProviderFactory asks
 * ViewModelFactories first and uses the inherited factory only when that yields null.
 */
package app.ui.tutorial;

import android.os.Bundle;

import com.valdefen.android.ui.tutorial.TutorialActivity;

import app.ui.dialog.BaseActivity;
import app.di.ViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

public abstract class TutorialActivityBase extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile and read without the lock; it is set at most once, under componentLock.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Creates the component manager once, using double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory businessFactory = ViewModelFactories.getActivityFactory(this);
    boolean isDefaultViewModel = businessFactory == null;
    return isDefaultViewModel ? super.getDefaultViewModelProviderFactory() : businessFactory;
  }

  /**
   * The cast to TutorialActivity throws ClassCastException for any subclass that is not a
   * TutorialActivity.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Dependencies are injected before the activity is set up.
    ((TutorialInjector) generatedComponent()).injectTutorialActivity((TutorialActivity) this);
    super.onCreate(savedInstanceState);
  }
}
