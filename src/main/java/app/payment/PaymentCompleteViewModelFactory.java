/*
 * Supplies PaymentCompleteViewModel instances to Hilt's assisted view model factories, built from
 * a provided cart repository.
 */
package app.payment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valdefen.android.ui.paymentcomplete.PaymentCompleteViewModel;

import app.api.request.CartRepository;

public final class PaymentCompleteViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

	public final javax.inject.Provider<CartRepository> repositoryProvider;

	public PaymentCompleteViewModelFactory(javax.inject.Provider<CartRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Ignores the SavedStateHandle and resolves the repository provider on every call.
	 */
	@Override public ViewModel create(SavedStateHandle owner) {
		return new PaymentCompleteViewModel(repositoryProvider.get());
	}
}
