/*
 * Hilt base for SecurityBrowserActivity. onCreate injects the subclass through a lazily created
 * activity component before the superclass's own onCreate. The default ViewModel factory is the
 * app's activity factory when the lookup returns one, otherwise the superclass factory.
 */
package app.payment.securitybrowser;

import android.os.Bundle;

import com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserActivity;

import app.ui.dialog.BaseActivity;


import androidx.lifecycle.ViewModelProvider;

public abstract class SecurityBrowserActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // The unlocked null check keeps later calls off the lock, and the repeated check inside stops
    // a second manager from being made.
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
    ViewModelProvider.Factory b1  = app.di.ViewModelFactories.getActivityFactory(this);
    if (b1 != null) {
      return b1;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((SecurityBrowserInjector) generatedComponent()).injectSecurityBrowserActivity(
        ((SecurityBrowserActivity) this));
    // Kept after injection so that injected fields exist during the superclass's onCreate.
    super.onCreate(savedInstanceState);
  }
}
