/*
 * Posts a gift note for a transaction. fetchFromRemote adds transactionId and giftNote to the JSON
 * built for the send-gift request code and sends it as a string. saveRemoteResult is empty, so
 * nothing is stored locally.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.base.BaseResponse

class SendGiftUseCase(
    val repository: UserRepository,
    val transactionId: String?,
    val giftNote: String?
) : NetworkBoundRepository<BaseResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<BaseResponse> {
        val apiHelper = repository.apiHelperImpl
        val paramJson = apiHelper.buildRequestParams(requestCode = apiHelper.sendGiftRequestCode)
        paramJson.addProperty("transactionId", transactionId)
        paramJson.addProperty("giftNote", giftNote)
        return apiHelper.apiService.sendGiftNote(paramJson.toString())
    }

    override suspend fun saveRemoteResult(response: BaseResponse) {
    }
}
