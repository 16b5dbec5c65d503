package app.payment;

import com.valdefen.android.ui.paymentcomplete.PaymentCompleteViewModel;

import app.api.request.CartRepository;

import q2.r.a0;

public final class PaymentCompleteViewModelFactory implements q2.o.a.b {

	public final u2.a.a<CartRepository> repositoryProvider;

	public PaymentCompleteViewModelFactory(u2.a.a<CartRepository> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Each call pulls a repository from the provider, so every view model gets whatever instance
	 * the provider hands out.
	 */
	@Override public q2.r.c0 a(a0 owner) {
		return new PaymentCompleteViewModel(repositoryProvider.get());
	}
}
