package app.fennefen.listeners

import app.api.request.CreditCardPaymentAltCall
import app.inapp.support.coroutines.CoroutineUtils
import com.valdefen.android.ui.fennefen.FenneFenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * Same shape as pay3dSecure but uses CreditCardPaymentAltCall and passes each emitted value to
 * creditCardPaymentResult; suspends until the flow completes.
 */
suspend fun fenneFen(viewModel: FenneFenViewModel, gifCode: String, balance: String, appId: String?, amount: Int, locationCookie: String?): Unit {
    CoroutineUtils.flowOnDispatcher(CreditCardPaymentAltCall(viewModel.productRepository, gifCode, balance, appId, amount, locationCookie).asFlow(), Dispatchers.IO).collect { it ->
        viewModel.creditCardPaymentResult.i(it)
    }
}
