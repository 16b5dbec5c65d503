package com.valdefen.android.utility.deeplink.landing;

import android.os.Bundle;

import app.inapp.util.CoroutineUtils;

import q2.b.k.i;
import q2.r.e0;

public abstract class Hilt_LandingPageActivity extends i implements s2.a.b.b<Object> {

    public volatile s2.a.a.b.c.a componentManager;
    public final Object componentManagerLock = new Object();

    /**
     * Double-checked locking: the volatile field plus the lock make sure only one component
     * manager is ever created.
     */
    @Override
    public final Object e() {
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
        e0.b b = CoroutineUtils.getDefaultViewModelFactory(this);
        if (b != null) {
            return b;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ((LandingPageActivity_GeneratedInjector) e()).inject((LandingPageActivity) this);
        super.onCreate(bundle);
    }
}
