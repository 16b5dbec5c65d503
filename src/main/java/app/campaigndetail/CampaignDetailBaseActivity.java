/*
 * Lazily creates a Hilt activity component, injects the campaign detail screen from it before the
 * superclass onCreate runs, and supplies view model factories. generatedComponent builds the
 * component manager at most once, and onCreate is the first to call it.
 * getDefaultViewModelProviderFactory prefers the factory from ViewModelFactories and uses the
 * superclass default only when that returns null.
 */
package app.campaigndetail;

import android.os.Bundle;

import app.di.ViewModelFactories;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.campaigndetail.CampaignDetailActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class CampaignDetailBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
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
        ((CampaignDetailInjector) generatedComponent()).injectCampaignDetailActivity((CampaignDetailActivity) this);
        // Injection happens first so injected fields are set before the superclass onCreate and
        // anything it starts reads them. The cast above throws ClassCastException unless this
        // object is a CampaignDetailActivity.
        super.onCreate(savedInstanceState);
    }
}
