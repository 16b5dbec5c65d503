package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.base.BaseResponse

class SendGiftUseCase(
    val repository: UserRepository,
    val transactionId: String?,
    val giftNote: String?
) : NetworkBoundRepository<BaseResponse>() {

    override suspend fun fetchFromRemote(): BaseResponse {
        val apiHelper = repository.apiHelperImpl
        val paramJson = apiHelper.buildRequestParams(requestCode = apiHelper.sendGiftRequestCode)
        paramJson.e("transactionId", transactionId)
        paramJson.e("giftNote", giftNote)
        return apiHelper.apiService.sendGiftNote(paramJson.toString())
    }

    override suspend fun handleResponse(response: BaseResponse) {
    }
}
