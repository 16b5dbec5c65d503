package app.campaigndetail;

import android.os.Bundle;

import app.inapp.CoroutineUtils;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.campaigndetail.CampaignDetailActivity;

import q2.r.e0;

/**
 * Injects the campaign detail activity before its super.onCreate runs, and prefers the
 * component-supplied view model factory.
 */
public abstract class CampaignDetailBaseActivity extends BaseActivity implements s2.a.b.b<Object> {
    public volatile s2.a.a.b.c.a componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object e() {
        // The volatile read lets later calls skip the lock once the manager exists; the second
        // check stops two threads creating two managers.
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
        // A null result falls back to the default factory from the superclass.
        e0.b factoryPromise = CoroutineUtils.getActivityFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CampaignDetailInjector) e()).injectCampaignDetail((CampaignDetailActivity) this);
        // Injection runs first so fields are set before any superclass code in onCreate reads
        // them.
        super.onCreate(savedInstanceState);
    }
}
