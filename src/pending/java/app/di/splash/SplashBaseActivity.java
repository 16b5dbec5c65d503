package app.di.splash;

import android.os.Bundle;

import app.inapp.CoroutineUtils;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.splash.SplashActivity;

import q2.r.e0;

/**
 * Injects the splash activity before super.onCreate and uses the component's view model factory
 * when one exists.
 */
public abstract class SplashBaseActivity extends BaseActivity implements s2.a.b.b<Object> {
    public volatile s2.a.a.b.c.a componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object e() {
        // The outer check avoids the lock once set; the inner one prevents a second manager.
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
        // A null result falls back to the superclass default.
        e0.b factoryPromise = CoroutineUtils.getActivityFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((SplashInjector) e()).injectSplash((SplashActivity) this);
        // Placed after injection so injected fields exist during superclass setup.
        super.onCreate(savedInstanceState);
    }
}
