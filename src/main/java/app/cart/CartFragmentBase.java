/*
 * Hilt base for the cart fragment: on attach it wraps the host context, lazily builds a fragment
 * component and injects the CartFragment subclass a single time. The wrapped context is what
 * getContext returns, and it also backs the layout inflater. The default ViewModel factory comes
 * from the app's fragment factory lookup, with the superclass factory as fallback.
 */
package app.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.nav.LayoutFragment;


import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class CartFragmentBase extends LayoutFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so that a manager created under componentLock by one thread is seen fully built by
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();


  /**
   * Null until the first attach; once set, it marks injection as done.
   */
  public ContextWrapper contextWrapper;



  @Override
  public void onAttach(Activity activity) {
    // flags the attach callback as called
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Passes when nothing is wrapped yet or when the new activity is the one already wrapped;
    // attaching to a different activity fails here.
    Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    // Both onAttach overloads call this, and the null test inside makes the second call do
    // nothing.
    injectIfNecessary();
  }



  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
  }

  public final void injectIfNecessary() {
    if (contextWrapper == null) {
      // super.getContext() is needed here because this class's getContext returns the wrapper,
      // which is still null at this point.
      Context movedContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(movedContext, this);
      ((CartFragmentInjector) generatedComponent()).injectCartFragment(((CartFragment) this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory b1  = app.di.ViewModelFactories.getFragmentFactory(this);
    if (b1 != null) {
      return b1;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
