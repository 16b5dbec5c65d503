package app.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.inapp.CoroutineUtils;
import app.nav.LayoutFragment;

import q2.r.e0;

/**
 * Wraps the fragment's context so injection happens once, on first attach, and so inflaters
 * resolve through the wrapper.
 */
public abstract class BaseSearchFragment extends LayoutFragment implements s2.a.b.b<Object> {
    public ContextWrapper contextWrapper;
    public volatile s2.a.a.b.c.e componentManager;
    public final Object componentManagerLock = new Object();


    @Override
    public void J(Activity activity) {
        // Marks the attach callback as handled, as the superclass would
        J = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet, or when the existing wrapper's base activity is this
        // same activity; a different activity means the fragment was retained across attaches.
        final boolean contextWrapperBool = (contextWrapper == null || s2.a.a.b.c.e.b(contextWrapper) == activity);
        CoroutineUtils.checkState(contextWrapperBool,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Safe to call on every attach: it does nothing once the wrapper exists.
        ensureContextWrapper();

    }

    @Override
    public void K(Context context) {
        // The superclass runs first so super.m() returns the attached context inside
        // ensureContextWrapper.
        super.K(context);
        ensureContextWrapper();
    }

    public final void ensureContextWrapper() {
        // The null check makes injection happen at most once per fragment instance.
        if (contextWrapper == null) {
            final Context context = super.m();
            contextWrapper = new s2.a.a.b.c.f_2(context, this);
            ((SearchInjector) e()).injectSearchFragment((SearchFragment) this);
        }
    }

    @Override
    public LayoutInflater V(Bundle savedInstanceState) {
        // Wraps the inflater from t() so views inflated here see the same wrapped context.
        LayoutInflater layoutInflater = t();
        return LayoutInflater.from(new s2.a.a.b.c.f_2(layoutInflater, this));
    }


    // Double-checked lazy creation of the component manager
    @Override
    public final Object e() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new s2.a.a.b.c.e(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public Context m() {
        // Returns the wrapper rather than the raw context; it stays null until the first attach.
        return this.contextWrapper;
    }

    @Override
    public e0.b n() {
        // A null result falls back to the superclass factory.
        e0.b factoryPromise = CoroutineUtils.getFragmentFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.n();
    }
}
