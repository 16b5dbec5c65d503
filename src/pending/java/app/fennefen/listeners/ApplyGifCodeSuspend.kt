package app.fennefen.listeners

import app.api.request.PaymentInfoCall
import app.inapp.support.coroutines.CoroutineUtils
import com.valdefen.android.ui.fennefen.FenneFenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * Runs the gift code payment-info call on the IO dispatcher and passes every emitted value to
 * paymentInfoState, suspending until the flow completes.
 */
suspend fun applyGifCode(viewModel: FenneFenViewModel, gifCode: String, balance: Int?, appId: String?): Unit {
    CoroutineUtils.flowOnDispatcher(PaymentInfoCall(viewModel.productRepository, gifCode, balance, appId).asFlow(), Dispatchers.IO).collect { it ->
        viewModel.paymentInfoState.i(it)
    }
}
