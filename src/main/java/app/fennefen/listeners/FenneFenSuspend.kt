/*
 * Starts the alternative credit-card payment call on the IO dispatcher and posts each result to
 * creditCardPaymentResult. A null appId or locationCookie is sent as an empty string.
 */
package app.fennefen.listeners

import app.api.request.CreditCardPaymentAltCall
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.fennefen.FenneFenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

suspend fun fenneFen(viewModel: FenneFenViewModel, gifCode: String, balance: String, appId: String?, amount: Int, locationCookie: String?): Unit {
    CreditCardPaymentAltCall(viewModel.productRepository, gifCode, balance, appId.orEmpty(), amount, locationCookie.orEmpty()).asFlow().flowOn(Dispatchers.IO).collect { it ->
        viewModel.creditCardPaymentResult.postValue(it)
    }
}
