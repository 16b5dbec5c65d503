/*
 * Fetches a transaction by its String transactionId. The base parameters for transactionMethod
 * plus that id are serialized to a string and sent to getTransaction. The no-op save step persists
 * nothing.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.base.BaseResponse

class TransactionRequest(
    private val owner: UserRepository,
    private val transactionId: String,
) : NetworkBoundRepository<BaseResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<BaseResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.transactionMethod)
        json.addProperty("transactionId", transactionId)
        return apiHelper.apiService.getTransaction(json.toString())
    }

    override suspend fun saveRemoteResult(data: BaseResponse) = Unit
}
