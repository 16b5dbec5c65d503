/*
 * Base for the change password screen that builds a Hilt activity component on first use and
 * injects the activity from it at the start of onCreate. getDefaultViewModelProviderFactory
 * returns the ViewModelFactories result if it is non-null, otherwise the superclass default. The
 * component manager is created once under a lock and shared by all later calls.
 */
package app.changepassword.coroutines;

import android.os.Bundle;

import app.di.ViewModelFactories;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.changepassword.ChangePasswordActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class ChangePasswordBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // This repeated check under the lock ensures only one manager is ever assigned,
                // even when two threads pass the outer check together.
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
        ((ChangePasswordInjector) generatedComponent()).injectChangePasswordActivity((ChangePasswordActivity) this);
        // Injection precedes super.onCreate so injected fields are ready for anything the
        // superclass starts. The cast above throws ClassCastException unless this object is a
        // ChangePasswordActivity.
        super.onCreate(savedInstanceState);
    }
}
