package app.elrivio;

import android.os.Bundle;

import com.valdefen.android.ui.elrivio.ElriVioActivity;

import app.inapp.v0.CoroutineUtils;
import app.ui.dialog.BaseActivity;

import q2.r.e0;

public abstract class ElriVioBaseActivity extends BaseActivity implements s2.a.b.b<Object> {

	public final Object componentLock = new Object();

	// Holds a reference to a component. This component is used and reused after configuration changes.
	public volatile s2.a.a.b.c.a componentManager;

	/**
	 * Double-checked locking on the volatile field creates the component manager once across
	 * threads.
	 */
	@Override
	public final Object e() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new s2.a.a.b.c.a(this);
				}
			}
		}
		return componentManager.e();
	}

	@Override public e0.b getDefaultViewModelProviderFactory() {
		e0.b factory = CoroutineUtils.S(this);
		if (factory != null) {
			return factory;
		}
		return super.getDefaultViewModelProviderFactory();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((ElriVioInjector) e()).injectElriVio((ElriVioActivity) this);

		super.onCreate(savedInstanceState);
	}
}
