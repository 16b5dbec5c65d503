package app.di.selectcountry;

import android.os.Bundle;

import app.inapp.CoroutineUtils;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangActivity;

import q2.r.e0;

/**
 * Injects the country and language activity before super.onCreate, and swaps in the component's
 * view model factory when present.
 */
public abstract class SelectCountryAndLangBaseActivity extends BaseActivity implements s2.a.b.b<Object> {
    public volatile s2.a.a.b.c.a componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object e() {
        // The outer check avoids locking after creation; the inner check under the lock keeps
        // exactly one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new s2.a.a.b.c.a(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public e0.b getDefaultViewModelProviderFactory() {
        // A null result falls back to the superclass factory.
        e0.b factoryPromise = CoroutineUtils.getActivityFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SelectCountryAndLangInjector) e()).injectSelectCountryAndLang((SelectCountryAndLangActivity) this);
        // Comes after injection so fields are ready during superclass setup.
        super.onCreate(savedInstanceState);
    }
}
