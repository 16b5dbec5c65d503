/*
 * Lazily creates a single Hilt activity component for the payment-complete screen and injects
 * PaymentCompleteActivity through it ahead of the base onCreate. It also supplies the app's
 * activity view model factory when one exists.
 */
package app.payment;

import android.os.Bundle;

import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity;

import app.ui.dialog.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class PaymentCompleteBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

		public final Object componentLock = new Object();

		// Holds a reference to a component. This component is used and reused after configuration changes.
		public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

	@Override
	public final Object generatedComponent() {
		// Once the manager exists, the volatile read skips the lock. The second null check inside
		// the lock stops two racing threads from each creating a manager.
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
	 * Injection comes first so dependencies are in place before BaseActivity's onCreate runs. This
	 * instance must be a PaymentCompleteActivity or the cast throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((PaymentCompleteInjector) generatedComponent()).injectPaymentCompleteActivity((PaymentCompleteActivity) this);

		super.onCreate(savedInstanceState);
	}
	}
