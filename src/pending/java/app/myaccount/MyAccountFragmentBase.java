package app.myaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.nav.LayoutFragment;

import f.m.a.v0.w;

import q2.r.e0;

import s2.a.a.b.c.e;
import s2.a.a.b.c.f_2;

/**
 * Base for MyAccountFragment that wraps its context, injects the fragment once, and hands out an
 * injecting inflater.
 */
public abstract
class MyAccountFragmentBase extends LayoutFragment implements s2.a.b.b<Object> {

  /**
   * Context wrapper returned by {@link #m()}; cached so it is created and injected only once.
   */
  public ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in e() is seen correctly across threads.
   */
  public volatile e componentManager;

  public final Object componentLock = new Object();

  @Override
  public void J(Activity activity) {
    // Flag the superclass call as done.
    J = true;
    // A second attach with a different activity fails the check, because the cached wrapper would
    // still point at the old one.
    w.u(componentContext == null
        || e.b(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    injectIfNecessary();
  }

  @Override
  public void K(Context context) {
    super.K(context);
    injectIfNecessary();
  }

  public final void injectIfNecessary() {
    // The null check makes injection happen once: the first attach creates the wrapper, later
    // attaches skip it.
    if (componentContext == null) {
      Context context = super.m();
      componentContext = new f_2(context, this);
      ((MyAccountFragmentInjector) e()).inject((MyAccountFragment) this);
    }
  }

  @Override
  public LayoutInflater V(Bundle savedInstanceState) {
    LayoutInflater inflater = t();
    // Inflated views get a wrapper that carries this fragment, so views can reach the fragment's
    // component.
    return LayoutInflater.from(new f_2(inflater, this));
  }

  @Override
  public final Object e() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new e(this);
        }
      }
    }
    return componentManager.e();
  }

  @Override
  public Context m() {
    // Null until injectIfNecessary has run on attach.
    return componentContext;
  }

  @Override
  public e0.b n() {
    // Use the injected factory when there is one, else the default.
    e0.b factory = w.a0(this);
    if (factory != null) {
      return factory;
    }
    return super.n();
  }
}
