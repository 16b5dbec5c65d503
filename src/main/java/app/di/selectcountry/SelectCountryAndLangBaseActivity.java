/*
 * Base for the country and language selection screen that lazily creates a Hilt activity component
 * and injects the activity from it before the superclass onCreate runs. Both onCreate and any
 * other caller reach the component through generatedComponent, which creates the manager only
 * once. The default view model factory comes from ViewModelFactories when it is non-null,
 * otherwise from the superclass.
 */
package app.di.selectcountry;

import android.os.Bundle;

import app.di.ViewModelFactories;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class SelectCountryAndLangBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The re-check under the lock means racing first calls still create a single
                // manager.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factoryPromise = ViewModelFactories.getActivityFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SelectCountryAndLangInjector) generatedComponent()).injectSelectCountryAndLangActivity((SelectCountryAndLangActivity) this);
        // Injected fields are populated before super.onCreate runs. The cast above requires the
        // concrete class to be SelectCountryAndLangActivity, or a ClassCastException is thrown.
        super.onCreate(savedInstanceState);
    }
}
