/*
 * Base for the category screen that lazily sets up a Hilt activity component, injects the category
 * activity from it before the superclass onCreate, and chooses the default view model factory.
 * ViewModelFactories is consulted first, and the superclass factory is returned only if that gives
 * null. All calls share one component manager, which is created on first use.
 */
package app.category.feed;

import android.os.Bundle;

import app.di.ViewModelFactories;
import app.ui.dialog.BaseActivity;

import com.valdefen.android.ui.category.CategoryActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class CategoryBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    // Double-checked lazy creation of the component manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Only the first thread to reach this point with a null field creates the manager,
                // so later callers all get the same component.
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
        ((CategoryInjector) generatedComponent()).injectCategoryActivity((CategoryActivity) this);
        // Injection runs before super.onCreate so state restored there can rely on injected
        // fields. The cast above requires the concrete class to be CategoryActivity.
        super.onCreate(savedInstanceState);
    }
}
