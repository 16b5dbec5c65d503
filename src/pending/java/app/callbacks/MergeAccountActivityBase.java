package app.callbacks;

import android.os.Bundle;

import com.valdefen.android.ui.mergeaccount.MergeAccountActivity;

import app.ui.dialog.BaseActivity;

import f.m.a.v0.w;

import q2.r.e0;

/**
 * Base for MergeAccountActivity that builds its component holder on demand and injects the
 * activity before the superclass onCreate runs.
 */
public abstract
class MergeAccountActivityBase extends BaseActivity implements s2.a.b.b<Object> {

  public volatile s2.a.a.b.c.a componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object e() {
    // Double-checked locking: the volatile field plus the lock make sure only one component holder
    // is created even if e() races.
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
    // Use the injected factory when there is one, else the default.
    e0.b factory = w.S(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((MergeAccountInjector) e()).inject((MergeAccountActivity) this);
    // Injection runs first, so fields are set before any superclass code in onCreate can use them.
    super.onCreate(savedInstanceState);
  }
}
