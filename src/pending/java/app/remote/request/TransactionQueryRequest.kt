package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.base.BaseResponse

class TransactionQueryRequest(
    private val owner: UserRepository,
    private val transactionId: String,
) : NetworkBoundRepository<BaseResponse, Unit>() {

    override suspend fun fetchFromRemote(): BaseResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.transactionQueryMethod)
        json.addProperty("transactionId", transactionId)
        return apiHelper.apiService.getTransactionQuery(json.toString())
    }

    override suspend fun handleResponse(data: BaseResponse) = Unit
}
