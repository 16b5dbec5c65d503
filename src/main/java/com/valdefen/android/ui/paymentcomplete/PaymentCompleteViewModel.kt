/*
 * Holds the payment-completion result event that PaymentCompleteActivity observes, alongside the
 * cart repository passed in at construction.
 */
package com.valdefen.android.ui.paymentcomplete

import com.valdefen.android.data.remote.model.PaymentCompleteResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen

class PaymentCompleteViewModel(val productRepository: CartRepository) : BaseScreen() {
    val paymentCompleteResult = SingleLiveEvent<Resource<PaymentCompleteResponse>>()
}
