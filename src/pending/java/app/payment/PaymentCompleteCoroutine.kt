package app.payment

import app.api.request.PaymentCompleteCall
import app.inapp.CoroutineUtils
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteViewModel
import kotlinx.coroutines.Dispatchers

/**
 * Runs the payment-complete call on the IO dispatcher and posts each emitted result, so observers
 * receive it on the main thread.
 */
suspend fun PaymentCompleteViewModel.paymentComplete(requestId: Int) {
    val function = PaymentCompleteCall(productRepository, requestId)
    CoroutineUtils.flowOn(function.execute(), Dispatchers.IO).collect {
        paymentCompleteResult.postValue(it)
    }
}
