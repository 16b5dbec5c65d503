/*
 * Base dialog fragment for the Facebook album screen. On first attach it injects
 * FacebookAlbumFragment through a lazily built Hilt fragment component. It wraps the host context
 * and the layout inflater so that getContext and inflated views see the Hilt wrapper rather than
 * the raw context.
 */
package app.photo.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.dialog.BaseDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class FacebookAlbumBaseFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	public final Object componentLock = new Object();

	// Holds a reference to a component. This component is used and reused after configuration changes.
	public volatile FragmentComponentManager componentManager;

	// Holds a reference to a wrapped context.
	// Dependency injection is done in onAttach only.
	public ContextWrapper contextWrapper;

	/**
	 * A repeat attach must come from the same activity the stored wrapper belongs to, or
	 * checkState throws. Otherwise the fragment would keep a wrapper and component tied to the old
	 * activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! " +
				"Hilt Fragments should not be retained.");
		initContextWrapper();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
	}

	/**
	 * Runs only while contextWrapper is null, so injection happens once per instance even though
	 * both onAttach overloads call it. It calls super.getContext because this class's getContext
	 * returns the wrapper, which is still null here.
	 */
	public final void initContextWrapper() {
		if (contextWrapper == null) {
			Context virtualContext = super.getContext();
			this.contextWrapper = FragmentComponentManager.createContextWrapper(virtualContext, this);
			((FacebookAlbumInjector) generatedComponent()).injectFacebookAlbumFragment((FacebookAlbumFragment) this);
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through this inflater receive a Hilt context wrapper tied to this
		// fragment.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	/**
	 * Get context prepared for Dagger injection.
	 *
	 * @return Context
	 */
	@Override
	public Context getContext() {
		// Returns null before the first attach, since only initContextWrapper assigns
		// contextWrapper.
		return contextWrapper;
	}

	@Override public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	/**
	 * Prefers the fragment factory from app.di.ViewModelFactories and falls back to the inherited
	 * one when it returns null.
	 */
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory systemDefault = app.di.ViewModelFactories.getFragmentFactory(this);
		if (systemDefault != null) {
			return systemDefault;
		}

		return super.getDefaultViewModelProviderFactory();
	}
}
