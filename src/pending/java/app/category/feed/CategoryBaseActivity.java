package app.category.feed;

import android.os.Bundle;

import app.inapp.CoroutineUtils;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.category.CategoryActivity;

import q2.r.e0;

/**
 * Injects the category activity ahead of super.onCreate and prefers the component's view model
 * factory.
 */
public abstract class CategoryBaseActivity extends BaseActivity implements s2.a.b.b<Object> {
    public volatile s2.a.a.b.c.a componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object e() {
        // The volatile outer check skips locking; the inner check ensures one manager.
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
        // A null result defers to the superclass factory.
        e0.b factoryPromise = CoroutineUtils.getActivityFactory(this);
        if (factoryPromise != null) {
            return factoryPromise;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CategoryInjector) e()).injectCategory((CategoryActivity) this);
        // Called after injection so superclass setup sees filled fields.
        super.onCreate(savedInstanceState);
    }
}
