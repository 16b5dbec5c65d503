package app.photo.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.inapp.v0.CoroutineUtils;
import app.ui.dialog.BaseDialogFragment;

import q2.r.e0;

import s2.a.a.b.c.e;
import s2.a.a.b.c.f_2;

public abstract class FacebookAlbumBaseFragment extends BaseDialogFragment implements s2.a.b.b<Object> {

	public final Object componentLock = new Object();

	// Holds a reference to a component. This component is used and reused after configuration changes.
	public volatile e componentManager;

	// Holds a reference to a wrapped context.
	// Dependency injection is done in onAttach only.
	public ContextWrapper contextWrapper;

	@Override
	public void J(Activity activity) {
		J = true;
		ContextWrapper wrapper = contextWrapper;
		// Fails when the fragment is attached again to a different activity, since its injected
		// state is bound to the first one.
		CoroutineUtils.u(wrapper == null || e.b(wrapper) == activity, "onAttach called multiple times with different Context! " +
				"Hilt Fragments should not be retained.");
		initContextWrapper();
	}

	@Override
	public void K(Context context) {
		super.K(context);
		initContextWrapper();
	}

	/**
	 * Wraps the context and injects only once; later attaches reuse the first wrapper and the
	 * injected fields.
	 */
	public final void initContextWrapper() {
		if (contextWrapper == null) {
			Context virtualContext = super.m();
			this.contextWrapper = new f_2(virtualContext, this);
			((FacebookAlbumInjector)e()).injectFacebookAlbum((FacebookAlbumFragment) this);
		}
	}

	@Override
	public LayoutInflater V(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = t();
		return LayoutInflater.from(new f_2(layoutInflater, this));
	}

	/**
	 * Get context prepared for Dagger injection.
	 *
	 * @return Context
	 */
	@Override
	public Context m() {
		// Null until onAttach has run.
		return contextWrapper;
	}

	@Override public final Object e() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new e(this);
				}
			}
		}
		return componentManager.e();
	}

	/**
	 * Falls back to the parent factory when no injection-aware one is supplied.
	 */
	@Override
	public e0.b n() {
		e0.b systemDefault = CoroutineUtils.a0(this);
		if (systemDefault != null) {
			return systemDefault;
		}

		return super.n();
	}
}
