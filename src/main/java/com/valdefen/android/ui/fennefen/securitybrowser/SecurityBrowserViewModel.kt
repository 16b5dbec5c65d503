/*
 * Runs the payment completion check for the security browser. checkComplete launches a coroutine
 * in viewModelScope that passes this view model and the transaction id to checkPaymentComplete,
 * and SecurityBrowserActivity observes checkCompleteResult to react to each answer.
 */
package com.valdefen.android.ui.fennefen.securitybrowser

import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.CheckCompleteResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import app.payment.securitybrowser.checkPaymentComplete
import kotlinx.coroutines.launch

class SecurityBrowserViewModel(
        val productRepository: CartRepository)
    : BaseScreen() {

    val checkCompleteResult = SingleLiveEvent<Resource<CheckCompleteResponse>>()

    fun checkComplete(transactionId: Int?) {
        viewModelScope.launch {
            checkPaymentComplete(this@SecurityBrowserViewModel, transactionId)
        }
    }
}
