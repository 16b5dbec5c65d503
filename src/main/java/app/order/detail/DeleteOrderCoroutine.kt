/*
 * Suspend function that runs the transaction query request for an order id. Its flow does the
 * upstream work on the IO dispatcher, and each emitted result is posted to the view model's
 * returnResult.
 */
package app.order.detail

import app.remote.request.TransactionQueryRequest
import com.valdefen.android.ui.orderdetail.OrderDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class DeleteOrderCoroutine(private val model: OrderDetailViewModel,
                           private val orderId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TransactionQueryRequest(model.userRepository, orderId)
            .asFlow().flowOn(Dispatchers.IO).collect {
                model.returnResult.postValue(it)
            }
    }
}
