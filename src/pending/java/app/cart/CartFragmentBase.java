package app.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.nav.LayoutFragment;

import app.resources.CoroutineUtils;

import q2.r.e0;

/**
 * Base for the cart fragment; wraps its context and injects the fragment once, on first attach.
 */
public abstract class CartFragmentBase extends LayoutFragment implements s2.a.b.b<Object> {
  public volatile s2.a.a.b.c.e componentManager;

  public final Object componentLock = new Object();


  /**
   * Stays null until the first attach; a non-null value marks the fragment as already injected.
   */
  public ContextWrapper contextWrapper;



  @Override
  public void J(Activity activity) {
    // flags the attach callback as called
    J = true;
    // A later attach must come from the same activity, because the wrapper and injected members
    // belong to the first one.
    ContextWrapper wrappedContext = contextWrapper;
    CoroutineUtils.checkArgument(
            wrappedContext == null || s2.a.a.b.c.e.b(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    injectIfNecessary();
  }



  @Override
  public void K(Context context) {
    super.K(context);
    injectIfNecessary();
  }

  public final void injectIfNecessary() {
    // Guard keeps injection to one run even though both attach callbacks reach this method.
    if (contextWrapper == null) {
      Context movedContext = super.m();
      // The wrapper is set before injection so that m already returns it during injection.
      contextWrapper = new s2.a.a.b.c.f_2(movedContext, this);
      ((CartFragmentInjector) e()).injectCartFragment(((CartFragment) this));
    }
  }

  @Override
  public LayoutInflater V(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = t();
    // Inflater is wrapped with this fragment so views inflated here can find the fragment's
    // component.
    return LayoutInflater.from(new s2.a.a.b.c.f_2(layoutInflater, this));
  }

  @Override
  public final Object e() {
    // Double-checked locking: the volatile field makes the unlocked read see a fully built
    // manager, so only one is ever created.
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
  public  Context m() {
    // Returns the wrapper rather than the raw context; this is null before the first attach.
    return contextWrapper;
  }

  @Override
  public e0.b n() {
    e0.b b1  = CoroutineUtils.findFragmentViewModelFactory(this);
    // A null from the lookup falls back to the superclass factory.
    if (b1 != null) {
      return b1;
    }
    return super.n();
  }
}
