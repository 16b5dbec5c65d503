/*
 * Runs the payment-info call for a gift code on the IO dispatcher and posts each emitted value to
 * the view model's paymentInfoState.
 */
package app.fennefen.listeners

import app.api.request.PaymentInfoCall
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.fennefen.FenneFenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

suspend fun applyGifCode(viewModel: FenneFenViewModel, gifCode: String, balance: Int?, appId: String?): Unit {
    // A null appId is sent as an empty string.
    PaymentInfoCall(viewModel.productRepository, gifCode, balance, appId.orEmpty()).asFlow().flowOn(Dispatchers.IO).collect { it ->
        viewModel.paymentInfoState.postValue(it)
    }
}
