/*
 * Requests payment information for a chosen payment method. It extends the base parameters for
 * RequestCode110 with the method, receiver id, gift code and user GUID, then sends the object as a
 * JSON string. The reply is not stored.
 */
package app.api.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.PaymentInfoResponse

class PaymentInfoCall2(
    private val context: CartRepository,
    private val paymentMethod: String,
    private val receiverId: Int?,
    private val giftCode: String
) : NetworkBoundRepository<PaymentInfoResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<PaymentInfoResponse> {
        val userGuid = context.getUserGuid()
        val json = context.apiHelper.buildRequestParams(context.apiHelper.RequestCode110)
        json.addProperty("paymentMethod", paymentMethod)
        // receiverId may be null. In that case Gson puts a JSON null under the key rather than
        // leaving the key out.
        json.addProperty("receiverId", receiverId)
        json.addProperty("giftCode", giftCode)
        json.addProperty("userGuid", userGuid)
        return context.apiHelper.apiService.getPaymentInfoDetails(json.toString())
    }

    override suspend fun saveRemoteResult(result: PaymentInfoResponse) {
    }
}
