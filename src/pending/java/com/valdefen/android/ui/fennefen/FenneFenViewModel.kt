package com.valdefen.android.ui.fennefen

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.CreditCardPaymentResponse
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.event.SingleLiveEvent

/**
 * Screen state for paying by card. It holds the card payment and payment info results, each as a
 * result event and a state event.
 */
class FenneFenViewModel(
        val productRepositoryImpl: CartRepository,
        val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseScreen() {

    /**
     * SingleLiveEvent delivers each posted Resource once, so a result is not replayed to a new
     * observer after rotation.
     */
    val creditCardPaymentResult = SingleLiveEvent<Resource<CreditCardPaymentResponse>>()
    val creditCardPaymentState = SingleLiveEvent<Resource<CreditCardPaymentResponse>>()
    /**
     * Follows the same single-delivery rule as the card payment events above.
     */
    val paymentInfoResult = SingleLiveEvent<Resource<PaymentInfoResponse>>()
    val paymentInfoState = SingleLiveEvent<Resource<PaymentInfoResponse>>()
}
