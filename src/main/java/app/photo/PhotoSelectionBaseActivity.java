/*
 * Base activity for photo selection. It creates its Hilt activity component on first use, injects
 * PhotoSelectionActivity before the base onCreate, and hands out the app's activity view model
 * factory where available.
 */
package app.photo;

import android.os.Bundle;

import com.valdefen.android.ui.photoselection.PhotoSelectionActivity;

import app.ui.dialog.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class PhotoSelectionBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	public final Object componentLock = new Object();

	// Holds a reference to a component. This component is used and reused after configuration changes.
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	/**
	 * Uses the factory from app.di.ViewModelFactories when it is non-null; otherwise the framework
	 * default applies.
	 */
	@Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory factory = app.di.ViewModelFactories.getActivityFactory(this);
		if (factory != null) {
			return factory;
		}
		return super.getDefaultViewModelProviderFactory();
	}

	/**
	 * Dependencies are injected before super.onCreate so they exist for anything the base onCreate
	 * calls. The subclass must be PhotoSelectionActivity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((PhotoSelectionInjector) generatedComponent()).injectPhotoSelectionActivity((PhotoSelectionActivity) this);

		super.onCreate(savedInstanceState);
	}
}
