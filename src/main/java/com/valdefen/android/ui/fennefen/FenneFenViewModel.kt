/*
 * Starts the card payment steps of a checkout screen: getting payment info, applying a gift code,
 * and paying with or without 3-D Secure. Each public method only launches a coroutine in
 * viewModelScope and hands the view model itself, with the caller's arguments, to a top-level
 * function of the same purpose. The repository, analytics helper and four SingleLiveEvent fields
 * are public, and no code in this class writes to those events. Work launched this way is
 * cancelled when the view model is cleared.
 */
package com.valdefen.android.ui.fennefen

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.CreditCardPaymentResponse
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.event.SingleLiveEvent

import androidx.lifecycle.viewModelScope
import app.fennefen.listeners.applyGifCode
import app.fennefen.listeners.fenneFen
import app.fennefen.listeners.getPaymentInfo
import app.fennefen.listeners.pay3dSecure
import kotlinx.coroutines.launch

class FenneFenViewModel(
        val productRepository: CartRepository,
        val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseScreen() {

    val creditCardPaymentResult = SingleLiveEvent<Resource<CreditCardPaymentResponse>>()
    val creditCardPaymentState = SingleLiveEvent<Resource<CreditCardPaymentResponse>>()
    val paymentInfoResult = SingleLiveEvent<Resource<PaymentInfoResponse>>()
    val paymentInfoState = SingleLiveEvent<Resource<PaymentInfoResponse>>()

    fun getPaymentInfoForCreditCard(receiverId: Int?, referenceNo: String) {
        // The payment type is fixed to "credit-card" here, while applyGiftCode takes it from the
        // caller.
        viewModelScope.launch { app.fennefen.listeners.getPaymentInfo(this@FenneFenViewModel, "credit-card", receiverId, referenceNo) }
    }

    fun applyGiftCode(referenceNo: String, receiverId: Int?, paymentType: String) {
        viewModelScope.launch { app.fennefen.listeners.applyGifCode(this@FenneFenViewModel, referenceNo, receiverId, paymentType) }
    }

    /**
     * 3-D Secure: the answer carries the bank's page, shown in the security browser.
     */
    fun pay3dSecure(ccNo: String, expDate: String, cardCvc: String, receiverId: Int, referenceNo: String) {
        // Arguments go out in a different order from this method's parameters: the reference
        // number comes first and the CVC comes last.
        viewModelScope.launch { app.fennefen.listeners.pay3dSecure(this@FenneFenViewModel, referenceNo, ccNo, expDate, receiverId, cardCvc) }
    }

    /**
     * 2D payment: the answer is the completed payment.
     */
    fun fenneFen(ccNo: String, expDate: String, cardCvc: String, receiverId: Int, referenceNo: String) {
        viewModelScope.launch { app.fennefen.listeners.fenneFen(this@FenneFenViewModel, referenceNo, ccNo, expDate, receiverId, cardCvc) }
    }
}
