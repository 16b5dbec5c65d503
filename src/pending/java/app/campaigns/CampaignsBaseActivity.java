package app.campaigns;

import android.os.Bundle;

import app.inapp.CoroutineUtils;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.campaigns.CampaignsActivity;

import q2.r.e0;

/**
 * Injects the campaigns activity before super.onCreate and prefers the component's view model
 * factory.
 */
public abstract class CampaignsBaseActivity extends BaseActivity implements s2.a.b.b<Object> {
    public volatile s2.a.a.b.c.a componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object e() {
        // The volatile check skips the lock after creation; the inner check keeps a single manager
        // under concurrent calls.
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
        // A null factory means the default one from the superclass is used.
        e0.b factoryPromise = CoroutineUtils.getActivityFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CampaignsInjector) e()).injectCampaigns((CampaignsActivity) this);
        // Runs after injection so superclass setup sees injected fields.
        super.onCreate(savedInstanceState);
    }
}
