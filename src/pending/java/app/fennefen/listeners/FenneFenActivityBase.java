package app.fennefen.listeners;

import android.os.Bundle;

import com.valdefen.android.ui.fennefen.FenneFenActivity;

import app.ui.dialog.BaseActivity;

import app.resources.CoroutineUtils;

import q2.r.e0;

/**
 * Base for the pay-with-credit-card screen; builds its component lazily and injects the activity
 * before the superclass creation runs.
 */
public abstract class FenneFenActivityBase extends BaseActivity implements s2.a.b.b<Object> {
  public volatile s2.a.a.b.c.a componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object e() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // manager, so only one is ever created.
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
    e0.b b1  = CoroutineUtils.findViewModelFactory(this);
    // A null from the lookup falls back to the superclass factory.
    if (b1 != null) {
      return b1;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((FenneFenInjector) e()).injectFenneFenActivity(
        ((FenneFenActivity) this));
    // Injection happens first so injected fields are already set when the superclass onCreate
    // runs.
    super.onCreate(savedInstanceState);
  }
}
