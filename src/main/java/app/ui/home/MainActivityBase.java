/*
 * Gives the main navigation activity a lazily created Hilt component and injects it through
 * MainInjector at the start of onCreate. generatedComponent builds the ActivityComponentManager
 * once and reuses it. The view-model factory prefers one from ViewModelFactories.
 */
package app.ui.home;

import android.os.Bundle;

import com.valdefen.android.ui.home.MainActivity;

import app.ui.dialog.BaseNavigationActivity;
import app.di.ViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

public abstract class MainActivityBase extends BaseNavigationActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until the first generatedComponent call; volatile for the unlocked check there.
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
    // Null selects the inherited default.
    return isDefaultViewModel ? super.getDefaultViewModelProviderFactory() : businessFactory;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((MainInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    // Calling super after injection means the navigation base class already sees injected members.
    super.onCreate(savedInstanceState);
  }
}
