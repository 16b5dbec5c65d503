package app.login;

import android.os.Bundle;

import com.valdefen.android.ui.login.LoginActivity;

import app.ui.dialog.BaseActivity;
import f.m.a.v0.w;

import q2.r.e0;

/**
 * Base for the login screen; only LoginActivity can extend it, because of the cast in onCreate.
 */
public abstract class LoginActivityBase extends BaseActivity
    implements s2.a.b.b<Object> {
  public volatile s2.a.a.b.c.a componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object e() {
    // Creates the component manager once, using double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new s2.a.a.b.c.a(this);
        }
      }
    }
    return componentManager.e();
  }

  @Override
  public e0.b getDefaultViewModelProviderFactory() {
    // A null factory falls back to the inherited default.
    e0.b businessFactory = w.S(this);
    boolean isDefaultViewModel = businessFactory == null;
    return isDefaultViewModel ? super.getDefaultViewModelProviderFactory() : businessFactory;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((LoginInjector) e()).inject((LoginActivity) this);
    // Injection runs first so injected fields are set when super.onCreate runs.
    super.onCreate(savedInstanceState);
  }
}
