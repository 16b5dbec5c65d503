/*
 * Base for the splash screen that lazily builds a Hilt activity component and injects the splash
 * activity from it before the superclass onCreate. generatedComponent creates one component
 * manager under a lock and returns its component on every call. getDefaultViewModelProviderFactory
 * uses the ViewModelFactories result when it is non-null and otherwise falls back to the
 * superclass.
 */
package app.di.splash;

import android.os.Bundle;

import app.di.ViewModelFactories;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.splash.SplashActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class SplashBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The lock plus the second check keep this assignment to one manager per activity.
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
        ((SplashInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
        // Injection must come before super.onCreate. The cast above throws ClassCastException
        // unless the concrete class is SplashActivity.
        super.onCreate(savedInstanceState);
    }
}
