/*
 * Wires Hilt field injection into the Masterpass one-time code activity. generatedComponent
 * creates the component manager once using double-checked locking and returns its component.
 * onCreate injects the activity before BaseActivity's onCreate. Default ViewModel creation prefers
 * the activity's factory from app.di.ViewModelFactories over the superclass default.
 */
package app.ui.masterpassotp;

import android.os.Bundle;

import com.valdefen.android.ui.masterpassotp.MasterpassOtpActivity;

import app.ui.dialog.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the Masterpass one-time code screen; the cast in onCreate means only MasterpassOtpActivity can extend it.
 */
public abstract class MasterpassOtpActivityBase extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Null until the first generatedComponent call. Volatile so that threads skipping the lock still
   * see a fully constructed manager.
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
    // A null lookup result means no custom factory is registered for this activity, and the
    // ternary below then returns the superclass factory.
    ViewModelProvider.Factory businessFactory = app.di.ViewModelFactories.getActivityFactory(this);
    boolean isDefaultViewModel = businessFactory == null;
    return isDefaultViewModel ? super.getDefaultViewModelProviderFactory() : businessFactory;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((MasterpassOtpInjector) generatedComponent()).injectMasterpassOtpActivity((MasterpassOtpActivity) this);
    super.onCreate(savedInstanceState);
  }
}
