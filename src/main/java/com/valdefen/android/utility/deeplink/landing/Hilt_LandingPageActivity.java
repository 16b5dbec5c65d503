/*
 * Base activity that lazily creates one component manager and uses it to inject
 * LandingPageActivity at creation. It also supplies a default ViewModel factory from
 * ViewModelFactories, falling back to the platform default.
 */
package com.valdefen.android.utility.deeplink.landing;

import android.os.Bundle;

import app.di.ViewModelFactories;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_LandingPageActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops a thread that waited on the lock from
                // replacing a manager another thread just created.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory b = ViewModelFactories.getActivityFactory(this);
        // A null result falls back to the factory from AppCompatActivity.
        if (b != null) {
            return b;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ((LandingPageActivity_GeneratedInjector) generatedComponent()).injectLandingPageActivity((LandingPageActivity) this);
        // Injection runs before super.onCreate, so injected members are already set when the
        // superclass creation steps run.
        super.onCreate(bundle);
    }
}
