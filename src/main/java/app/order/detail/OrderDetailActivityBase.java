/*
 * Base for the order-detail activity that lazily creates its activity component manager, injects
 * the concrete activity before the superclass onCreate, and prefers an injected ViewModel factory.
 */
package app.order.detail;

import android.os.Bundle;

import com.valdefen.android.ui.orderdetail.OrderDetailActivity;

import app.ui.dialog.BaseActivity;


import androidx.lifecycle.ViewModelProvider;

public abstract
class OrderDetailActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: once the volatile field is set the lock is skipped, and the second
    // check under componentLock prevents two managers.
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
    ViewModelProvider.Factory factory = app.di.ViewModelFactories.getActivityFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  /**
   * Injecting before super.onCreate sets fields before superclass setup; the casts throw
   * ClassCastException unless this is an OrderDetailActivity and the component implements
   * OrderDetailInjector.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((OrderDetailInjector) generatedComponent()).injectOrderDetailActivity((OrderDetailActivity) this);
    super.onCreate(savedInstanceState);
  }
}
