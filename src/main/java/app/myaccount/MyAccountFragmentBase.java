/*
 * Base for the my-account fragment that injects it once on first attach, wraps its context so
 * lookups go through the fragment component, and prefers an injected ViewModel factory. Both
 * onAttach overloads call injectIfNecessary, which treats componentContext as its done-once flag.
 * getContext returns that wrapper, so it is null until the first attach completes.
 */
package app.myaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.nav.LayoutFragment;

import app.di.ViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract
class MyAccountFragmentBase extends LayoutFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  /**
   * Context wrapper returned by {@link #m()}; cached so it is created and injected only once.
   */
  public ContextWrapper componentContext;

  /**
   * Created lazily in generatedComponent; volatile so a manager published under the lock is
   * visible to unlocked reads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public void onAttach(Activity activity) {
    // Flag the superclass call as done.
    super.onAttach(activity);
    // Rejects a reattach to a different activity: once a wrapper exists, the activity it wraps
    // must be the new one, or checkState throws IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    injectIfNecessary();
  }

  /**
   * This overload skips the activity check and relies on injectIfNecessary alone to avoid a second
   * injection.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNecessary();
  }

  public final void injectIfNecessary() {
    // A null wrapper means this fragment has not been injected; the field is set before the inject
    // call, so every later attach skips this block.
    if (componentContext == null) {
      // super.getContext() reads the host context directly, because the overridden getContext
      // would return the still-null wrapper.
      Context context = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      ((MyAccountFragmentInjector) generatedComponent()).injectMyAccountFragment((MyAccountFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // An inflater built from the wrapped context gives views inflated by this fragment a context
    // tied to this fragment.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Same double-checked locking as the other bases: the inner check under componentLock stops
    // two threads each creating a manager.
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
    // Returns the wrapper, not the host context, so callers get the fragment-scoped context;
    // before the first attach this is null.
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Use the injected factory when there is one, else the default.
    ViewModelProvider.Factory factory = ViewModelFactories.getFragmentFactory(this);
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
