/*
 * Gives a fragment a Hilt component and a wrapped context, and injects the fragment the first time
 * it attaches. Both onAttach overloads lead into ensureContextWrapper, which wraps the host
 * context, stores it in contextWrapper and injects through generatedComponent. getContext and the
 * layout inflater then expose that wrapper instead of the raw host context. A fragment may
 * reattach only to the same activity.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.nav.LayoutFragment;
import app.di.ViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

public abstract class HomeFragmentBase extends LayoutFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Set once on first attach, it also serves as the has-been-injected flag.
   */
  public ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach is only allowed to the same activity.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Reached only if the check passed; on a repeat attach it does nothing.
    ensureContextWrapper();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.K runs first so super.getContext() is available for wrapping.
    ensureContextWrapper();
  }

  public final void ensureContextWrapper() {
    // On first attach, wraps the context and injects the fragment.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's context means views inflated for this fragment get a context tied to
    // this fragment, not just to the host.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Creates the component manager once, using double-checked locking.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null until the fragment has been attached.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory businessFactory = ViewModelFactories.getFragmentFactory(this);
    boolean isDefaultViewModel = businessFactory == null;
    // A null result from ViewModelFactories means fall back to the inherited factory.
    return isDefaultViewModel ? super.getDefaultViewModelProviderFactory() : businessFactory;
  }
}
