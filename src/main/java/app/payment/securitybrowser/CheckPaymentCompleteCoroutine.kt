/*
 * Asks whether a payment has completed through CheckCompleteCall, running the call's flow on the
 * IO dispatcher. Each emitted result is written into the view model's checkCompleteResult, and the
 * function suspends until the flow ends.
 */
package app.payment.securitybrowser

import app.api.request.CheckCompleteCall
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

suspend fun CoroutineScope.checkPaymentComplete(model: SecurityBrowserViewModel, paymentId: Int?) {
    val getOrdersCallFlow = CheckCompleteCall(model.productRepository, paymentId)
        .asFlow()
    val checkPaymentResultFlow = getOrdersCallFlow.flowOn(Dispatchers.IO)
    checkPaymentResultFlow.collect { model.checkCompleteResult.value = it }
}
