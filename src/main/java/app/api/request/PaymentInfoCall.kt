/*
 * Requests payment info for a gift code, receiver id and payment method, plus the stored user
 * guid, sent as RequestCode112 parameters serialized to a string.
 */
package app.api.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import retrofit2.Response

class PaymentInfoCall(
    private val repository: CartRepository,
    private val giftCode: String,
    private val rcId: Int?,
    private val paymentMethod: String
) : NetworkBoundRepository<PaymentInfoResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<PaymentInfoResponse> {
        // Reads the user guid from preferences, not from Session.userGuid, which holds the device
        // id.
        val userGuid = repository.getUserGuid()
        val apiService = repository.apiHelper.apiService
        val apiHelper = repository.apiHelper
        val parameters = apiHelper.buildRequestParams(apiHelper.RequestCode112)
        parameters.addProperty("giftCode", giftCode)
        parameters.addProperty("rcId", rcId)
        parameters.addProperty("paymentMethod", paymentMethod)
        parameters.addProperty("userGuid", userGuid)
        return apiService.getPaymentInfo(parameters.toString())
    }

    override suspend fun saveRemoteResult(result: PaymentInfoResponse) {
    }
}
