/*
 * Hilt base for ObvaVanPreviewActivity. It injects the subclass in onCreate through an activity
 * component created on first use. When the app's activity ViewModel factory lookup returns a
 * factory, that factory is used instead of the superclass default.
 */
package app.obvavan;

import android.os.Bundle;

import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity;

import app.ui.dialog.BaseActivity;


import androidx.lifecycle.ViewModelProvider;

public abstract class ObvaVanPreviewActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile and guarded by componentLock, so only one manager is built even if several threads
   * first call generatedComponent at once.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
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
    ViewModelProvider.Factory factory = app.di.ViewModelFactories.getActivityFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((ObvaVanPreviewInjector) generatedComponent()).injectObvaVanPreviewActivity(
        ((ObvaVanPreviewActivity) this));
    // super.onCreate runs only after the subclass has been injected.
    super.onCreate(savedInstanceState);
  }
}
