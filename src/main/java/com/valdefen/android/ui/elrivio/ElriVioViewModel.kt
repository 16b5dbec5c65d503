package com.valdefen.android.ui.elrivio

import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.PayAtDoorResponse
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.event.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ElriVioViewModel @Inject constructor(
    val productRepository: CartRepository,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseScreen() {

    val payAtDoorEvent = SingleLiveEvent<Resource<PayAtDoorResponse>>()
    val paymentInfoEvent = SingleLiveEvent<Resource<PaymentInfoResponse>>()
    val cardPaymentInfoEvent = SingleLiveEvent<Resource<PaymentInfoResponse>>()

    /**
     * Result goes to paymentInfoEvent, which the activity handles with ElriVioObserver.
     */
    fun getPaymentInfo(paymentType: String, receiverId: Int?, giftCode: String) {
        viewModelScope.launch {
            app.elrivio.getPaymentInfo(this@ElriVioViewModel, paymentType, receiverId, giftCode)
        }
    }

    /**
     * Calls the same repository method as getPaymentInfo but posts to cardPaymentInfoEvent, so
     * gift-code results go to ElriVioResultObserver instead. The argument order also differs:
     * the gift code comes first.
     */
    fun applyGiftCodeAtDoor(giftCode: String, receiverId: Int?, paymentType: String) {
        viewModelScope.launch {
            app.elrivio.applyGifCode(this@ElriVioViewModel, giftCode, receiverId, paymentType)
        }
    }

    fun payAtDoor(receiverId: Int, giftCode: String) {
        viewModelScope.launch {
            // postValue delivers on the main thread. Results posted in quick succession may
            // collapse so that only the last one is seen.
            app.elrivio.PayAtDoorAction(this@ElriVioViewModel, receiverId, giftCode).run()
        }
    }
}
