/*
 * Asks whether a transaction is complete. fetchFromRemote builds parameters for RequestCode31,
 * adds transId and sends them as a string, and asFlow reports the outcome.
 */
package app.api.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.CheckCompleteResponse
import retrofit2.Response

class CheckCompleteCall(private val repository: CartRepository, private val transactionId: Int?) :
    NetworkBoundRepository<CheckCompleteResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<CheckCompleteResponse> {
        val apiHelper = repository.apiHelper
        val parameters = apiHelper.buildRequestParams(apiHelper.RequestCode31)
        // The nullable id is passed to addProperty unchanged.
        parameters.addProperty("transId", transactionId)
        return apiHelper.apiService.getCheckComplete(parameters.toString())
    }

    override suspend fun saveRemoteResult(result: CheckCompleteResponse) {
    }
}
