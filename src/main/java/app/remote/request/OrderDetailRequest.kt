/*
 * Requests the detail of one order. The base parameters for orderDetailMethod and the integer
 * transactionId are serialized to a string and sent to getOrderDetail. Nothing from the response
 * is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.order.OrderDetailResponse

class OrderDetailRequest(
    private val owner: UserRepository,
    private val transactionId: Int,
) : NetworkBoundRepository<OrderDetailResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<OrderDetailResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.orderDetailMethod)
        json.addProperty("transactionId", transactionId)
        return apiHelper.apiService.getOrderDetail(json.toString())
    }

    override suspend fun saveRemoteResult(data: OrderDetailResponse) = Unit
}
