/*
 * Base for the campaigns screen that lazily builds a Hilt activity component and injects the
 * activity from it during onCreate, ahead of the superclass. getDefaultViewModelProviderFactory
 * returns the ViewModelFactories result when it is non-null and otherwise the superclass default.
 * The component manager field is shared by every call and is created only once.
 */
package app.campaigns;

import android.os.Bundle;

import app.di.ViewModelFactories;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.campaigns.CampaignsActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class CampaignsBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checking under the lock keeps a manager created by a racing thread from being
                // replaced.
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
        ((CampaignsInjector) generatedComponent()).injectCampaignsActivity((CampaignsActivity) this);
        // Fields must be injected before super.onCreate uses them. The cast above fails with
        // ClassCastException if the concrete class is not CampaignsActivity.
        super.onCreate(savedInstanceState);
    }
}
