/*
 * Wires Hilt injection into the save-phone activity. generatedComponent lazily builds one
 * ActivityComponentManager per activity and returns its component. onCreate casts that component
 * to SavePhoneInjector and injects the activity before the inherited onCreate runs. The default
 * view-model factory comes from ViewModelFactories, or from the superclass when that returns null.
 */
package app.ui.savephone;

import android.os.Bundle;

import com.valdefen.android.ui.savephone.SavePhoneActivity;

import app.ui.dialog.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the save-phone screen; the cast in onCreate means only SavePhoneActivity can extend it.
 */
public abstract class SavePhoneActivityBase extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile, so a thread that reads it as non-null without taking the lock sees a fully built
   * manager.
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
    ViewModelProvider.Factory businessFactory = app.di.ViewModelFactories.getActivityFactory(this);
    boolean isDefaultViewModel = businessFactory == null;
    return isDefaultViewModel ? super.getDefaultViewModelProviderFactory() : businessFactory;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((SavePhoneInjector) generatedComponent()).injectSavePhoneActivity((SavePhoneActivity) this);
    // Injection runs first, so injected fields are set before the inherited onCreate.
    super.onCreate(savedInstanceState);
  }
}
