/*
 * Runs the second payment-info call on the IO dispatcher and posts each value to
 * paymentInfoResult, which is kept apart from the paymentInfoState that applyGifCode fills.
 */
package app.fennefen.listeners

import app.api.request.PaymentInfoCall2
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.fennefen.FenneFenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

suspend fun getPaymentInfo(viewModel: FenneFenViewModel, gifCode: String, balance: Int?, appId: String?): Unit {
    PaymentInfoCall2(viewModel.productRepository, gifCode, balance, appId.orEmpty()).asFlow().flowOn(Dispatchers.IO).collect { it ->
        viewModel.paymentInfoResult.postValue(it)
    }
}
