/*
 * Base for the merge-account activity that lazily creates its activity component manager, injects
 * the concrete activity before the superclass onCreate runs, and prefers an injected ViewModel
 * factory over the default.
 */
package app.callbacks;

import android.os.Bundle;

import com.valdefen.android.ui.mergeaccount.MergeAccountActivity;

import app.ui.dialog.BaseActivity;

import app.di.ViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

public abstract
class MergeAccountActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock: the volatile read skips the lock once the manager
    // exists, and the inner check stops two threads from each creating one.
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
    // Use the injected factory when there is one, else the default.
    ViewModelProvider.Factory factory = ViewModelFactories.getActivityFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * Injecting before super.onCreate means fields are already set when superclass setup runs; the
   * casts throw ClassCastException if this is not a MergeAccountActivity or the component lacks
   * MergeAccountInjector.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((MergeAccountInjector) generatedComponent()).injectMergeAccountActivity((MergeAccountActivity) this);
    super.onCreate(savedInstanceState);
  }
}
