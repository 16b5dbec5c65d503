/*
 * Requests the order list with only the base parameters built for orderListMethod, serialized to a
 * string. The save step is a no-op, so nothing is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.order.OrderListResponse

class OrderListRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<OrderListResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<OrderListResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.orderListMethod)
        return apiHelper.apiService.getOrderList(json.toString())
    }

    override suspend fun saveRemoteResult(data: OrderListResponse) = Unit
}
