package app.order.detail

import app.remote.request.OrderDetailRequest
import com.valdefen.android.ui.orderdetail.OrderDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import y1.a.j0

class GetOrderDetailCoroutine(private val model: OrderDetailViewModel,
                              private val orderId: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; each emission, possibly several per request, is pushed to
     * orderDetailResult.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        OrderDetailRequest(model.userRepository, orderId)
            .call().flowOn(j0.b_3).collect {
                model.orderDetailResult.i(it)
            }
    }
}
