/*
 * Suspend function that loads an order's detail by its numeric id. The request flow runs on the IO
 * dispatcher, and every emitted result is posted to the view model's orderDetailResult for
 * observers.
 */
package app.order.detail

import app.remote.request.OrderDetailRequest
import com.valdefen.android.ui.orderdetail.OrderDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class GetOrderDetailCoroutine(private val model: OrderDetailViewModel,
                              private val orderId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OrderDetailRequest(model.userRepository, orderId)
            .asFlow().flowOn(Dispatchers.IO).collect {
                model.orderDetailResult.postValue(it)
            }
    }
}
