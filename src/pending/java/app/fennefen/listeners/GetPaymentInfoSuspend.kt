package app.fennefen.listeners

import app.api.request.PaymentInfoCall2
import app.inapp.support.coroutines.CoroutineUtils
import com.valdefen.android.ui.fennefen.FenneFenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * Same call shape as applyGifCode, but uses PaymentInfoCall2 and passes each emitted value to
 * paymentInfoResult instead of paymentInfoState.
 */
suspend fun getPaymentInfo(viewModel: FenneFenViewModel, gifCode: String, balance: Int?, appId: String?): Unit {
    CoroutineUtils.flowOnDispatcher(PaymentInfoCall2(viewModel.productRepository, gifCode, balance, appId).asFlow(), Dispatchers.IO).collect { it ->
        viewModel.paymentInfoResult.i(it)
    }
}
