package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.nav.LayoutFragment;
import f.m.a.v0.w;

import q2.r.e0;

/**
 * Fragment base that wraps its context and injects itself on first attach; both attach overrides
 * end up in ensureContextWrapper.
 */
public abstract class HomeFragmentBase extends LayoutFragment implements s2.a.b.b<Object> {
  public ContextWrapper contextWrapper;

  public volatile s2.a.a.b.c.e componentManager;

  public final Object componentLock = new Object();

  @Override
  public void J(Activity activity) {
    // Sets J before the check, so the flag is set even if the check throws.
    J = true;
    // A second attach is only allowed to the same activity.
    w.u(
        contextWrapper == null || s2.a.a.b.c.e.b(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // After the first attach this does nothing, so a repeat attach to the same activity does not
    // inject again.
    ensureContextWrapper();
  }

  @Override
  public void K(Context context) {
    super.K(context);
    // super.K runs first so super.m() is available for wrapping.
    ensureContextWrapper();
  }

  public final void ensureContextWrapper() {
    // On first attach, wraps the context and injects the fragment.
    if (contextWrapper == null) {
      // The wrapper is set before injection; setting it makes later calls skip both steps.
      contextWrapper = new s2.a.a.b.c.f_2(super.m(), this);
            ((HomeFragmentInjector) e()).inject2((HomeFragment) this);
    }
  }

  @Override
  public LayoutInflater V(Bundle savedInstanceState) {
    // The wrapped inflater gives inflated views the fragment-bound context.
    LayoutInflater inflater = t();
    return LayoutInflater.from(new s2.a.a.b.c.f_2(inflater, this));
  }

  @Override
  public final Object e() {
    // Creates the component manager once, using double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new s2.a.a.b.c.e(this);
        }
      }
    }
    return componentManager.e();
  }

  @Override
  public Context m() {
    // Null until the fragment has been attached.
    return contextWrapper;
  }

  @Override
  public e0.b n() {
    // A null factory falls back to the inherited default.
    e0.b businessFactory = w.a0(this);
    boolean isDefaultViewModel = businessFactory == null;
    return isDefaultViewModel ? super.n() : businessFactory;
  }
}
