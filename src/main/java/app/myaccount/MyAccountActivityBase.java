package app.myaccount;

import android.os.Bundle;

import com.valdefen.android.ui.myaccount.MyAccountActivity;

import app.ui.dialog.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the my account screen, which hosts MyAccountFragment (a fragment finds its component
 * through its activity's); only MyAccountActivity can extend it, because of the cast in onCreate.
 */
public abstract class MyAccountActivityBase extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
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
    // A null factory falls back to the inherited default.
    ViewModelProvider.Factory businessFactory = app.di.ViewModelFactories.getActivityFactory(this);
    return businessFactory == null ? super.getDefaultViewModelProviderFactory() : businessFactory;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((MyAccountActivityInjector) generatedComponent()).injectMyAccountActivity((MyAccountActivity) this);
    // Injection runs first so injected fields are set when super.onCreate runs.
    super.onCreate(savedInstanceState);
  }
}
