/*
 * Base activity for the photo list preview. It holds one lazily created Hilt activity component
 * and injects PhotoListPreviewActivity from it before the base onCreate runs. Its view model
 * factory comes from the app when one exists.
 */
package app.photolist;

import android.os.Bundle;

import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity;

import app.ui.dialog.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class PhotoListPreviewBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	public final Object componentLock = new Object();

	// Holds a reference to a component. This component is used and reused after configuration changes.
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

	/**
	 * Every call returns the component of the same manager, which is created at most once per
	 * activity instance.
	 */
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

	@Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory factory = app.di.ViewModelFactories.getActivityFactory(this);
		if (factory != null) {
			return factory;
		}
		return super.getDefaultViewModelProviderFactory();
	}

	/**
	 * Injection happens before super.onCreate so fields are ready for any base setup. The cast
	 * requires this to be a PhotoListPreviewActivity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((PhotoListPreviewInjector) generatedComponent()).injectPhotoListPreview((PhotoListPreviewActivity) this);

		super.onCreate(savedInstanceState);
	}
}
