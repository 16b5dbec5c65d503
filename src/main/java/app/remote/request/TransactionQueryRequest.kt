/*
 * Queries a transaction. The base parameters for transactionQueryMethod and the transactionId are
 * serialized and sent to getTransactionQuery. Here the id is a String, not the Int that the order
 * detail request uses. Nothing from the response is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.base.BaseResponse

class TransactionQueryRequest(
    private val owner: UserRepository,
    private val transactionId: String,
) : NetworkBoundRepository<BaseResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<BaseResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.transactionQueryMethod)
        json.addProperty("transactionId", transactionId)
        return apiHelper.apiService.getTransactionQuery(json.toString())
    }

    override suspend fun saveRemoteResult(data: BaseResponse) = Unit
}
