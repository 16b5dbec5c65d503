/*
 * Runs the credit-card payment call on the IO dispatcher and posts each emitted state to
 * creditCardPaymentState. A null appId or locationCookie is sent as an empty string.
 */
package app.fennefen.listeners

import app.api.request.CreditCardPaymentCall
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.fennefen.FenneFenViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

suspend fun pay3dSecure(viewModel: FenneFenViewModel, gifCode: String, balance: String, appId: String?, amount: Int, locationCookie: String?): Unit {
    CreditCardPaymentCall(viewModel.productRepository, gifCode, balance, appId.orEmpty(), amount, locationCookie.orEmpty()).asFlow().flowOn(Dispatchers.IO).collect { it ->
        viewModel.creditCardPaymentState.postValue(it)
    }
}
