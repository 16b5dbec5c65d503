/*
 * Wires Hilt field injection into the same-day product detail activity. generatedComponent creates
 * the component manager once and delegates to it. onCreate injects the activity through that
 * component before BaseActivity's onCreate. getDefaultViewModelProviderFactory lets a factory from
 * app.di.ViewModelFactories replace the framework default when one is registered.
 */
package app.ui.jetproductdetail;

import android.os.Bundle;

import com.valdefen.android.ui.jetproductdetail.JetProductDetailActivity;

import app.ui.dialog.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the same-day product detail screen; the cast in onCreate means only JetProductDetailActivity can extend it.
 */
public abstract class JetProductDetailActivityBase extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Both null checks matter. The outer one skips locking once the manager exists. The inner one
   * stops two threads that both passed the outer check from each creating a manager.
   */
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

  /**
   * The two casts run before super.onCreate, so a ClassCastException ends creation before any
   * base-class setup.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((JetProductDetailInjector) generatedComponent()).injectJetProductDetailActivity((JetProductDetailActivity) this);
    super.onCreate(savedInstanceState);
  }
}
