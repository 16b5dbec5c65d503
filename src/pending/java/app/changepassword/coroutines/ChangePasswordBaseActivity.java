package app.changepassword.coroutines;

import android.os.Bundle;

import app.inapp.CoroutineUtils;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.changepassword.ChangePasswordActivity;

import q2.r.e0;

/**
 * Injects the change-password activity before super.onCreate and prefers the component's view
 * model factory.
 */
public abstract class ChangePasswordBaseActivity extends BaseActivity implements s2.a.b.b<Object> {
    public volatile s2.a.a.b.c.a componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object e() {
        // The outer volatile check skips locking after creation; the inner check keeps a single
        // manager.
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
        // A null factory falls back to the superclass one.
        e0.b factoryPromise = CoroutineUtils.getActivityFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((ChangePasswordInjector) e()).injectChangePassword((ChangePasswordActivity) this);
        // Follows injection so superclass setup can rely on injected fields.
        super.onCreate(savedInstanceState);
    }
}
