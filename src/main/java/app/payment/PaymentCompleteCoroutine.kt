/*
 * Collects the payment-complete call's flow on the IO dispatcher and posts each emitted result to
 * the view model's paymentCompleteResult.
 */
package app.payment

import app.api.request.PaymentCompleteCall
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteViewModel
import kotlinx.coroutines.Dispatchers

suspend fun PaymentCompleteViewModel.paymentComplete(requestId: Int) {
    val function = PaymentCompleteCall(productRepository, requestId)
    function.asFlow().flowOn(Dispatchers.IO).collect {
        paymentCompleteResult.postValue(it)
    }
}
