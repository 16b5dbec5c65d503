/*
 * Gives a search fragment Hilt injection by wrapping its context and injecting it once, the first
 * time it attaches. Both onAttach overloads call ensureContextWrapper. It creates the wrapper from
 * the superclass context and then injects through generatedComponent, whose manager is built
 * lazily under a lock. Afterwards getContext returns the wrapper and the layout inflater is
 * rebuilt around a Hilt wrapper. The default view model factory comes from ViewModelFactories when
 * it is non-null.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.ViewModelFactories;
import app.nav.LayoutFragment;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseSearchFragment extends LayoutFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach. getContext returns this field, so it returns null before
     * then.
     */
    public ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();


    @Override
    public void onAttach(Activity activity) {
        // Marks the attach callback as handled, as the superclass would
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // True on first attach, when there is no wrapper yet, or when the existing wrapper belongs
        // to the same activity now being attached. Reattaching to a different activity makes the
        // check below throw IllegalStateException.
        final boolean contextWrapperBool = (contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity);
        dagger.hilt.internal.Preconditions.checkState(contextWrapperBool,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Does nothing on a repeat attach, because the wrapper already exists.
        ensureContextWrapper();

    }

    @Override
    public void onAttach(Context context) {
        // The superclass runs first so super.getContext() returns the attached context inside
        // ensureContextWrapper.
        super.onAttach(context);
        ensureContextWrapper();
    }

    public final void ensureContextWrapper() {
        // The null check means the wrapper and injection happen once per fragment instance, even
        // if both onAttach overloads run.
        if (contextWrapper == null) {
            // super.getContext is used because this class's getContext returns the wrapper, which
            // is still null here.
            final Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            ((SearchInjector) generatedComponent()).injectSearchFragment((SearchFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the superclass inflater so views inflated by this fragment receive a Hilt-aware
        // context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }


    // Double-checked lazy creation of the component manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Checked again under the lock so racing callers share one manager.
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // If this returns null, the superclass default factory is used instead.
        ViewModelProvider.Factory factoryPromise = ViewModelFactories.getFragmentFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
