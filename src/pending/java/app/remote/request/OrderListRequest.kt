package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.order.OrderListResponse

class OrderListRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<OrderListResponse, Unit>() {

    override suspend fun fetchFromRemote(): OrderListResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.orderListMethod)
        return apiHelper.apiService.getOrderList(json.toString())
    }

    override suspend fun handleResponse(data: OrderListResponse) = Unit
}
