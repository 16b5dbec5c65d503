package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.order.OrderDetailResponse

class OrderDetailRequest(
    private val owner: UserRepository,
    private val transactionId: Int,
) : NetworkBoundRepository<OrderDetailResponse, Unit>() {

    override suspend fun fetchFromRemote(): OrderDetailResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.orderDetailMethod)
        json.addProperty("transactionId", transactionId)
        return apiHelper.apiService.getOrderDetail(json.toString())
    }

    override suspend fun handleResponse(data: OrderDetailResponse) = Unit
}
