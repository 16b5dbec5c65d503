/*
 * Asks for pay-at-door details. It starts from the base parameters built for RequestCode15, adds
 * the gift code, receiver id and user GUID, and sends the whole object as one JSON string. The
 * response is not stored.
 */
package app.api.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.PayAtDoorResponse

class PayAtDoorCall(
    private val context: CartRepository,
    private val receiverId: Int,
    private val giftCode: String
) : NetworkBoundRepository<PayAtDoorResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<PayAtDoorResponse> {
        val userGuid = context.getUserGuid()
        val json = context.apiHelper.buildRequestParams(context.apiHelper.RequestCode15)
        json.addProperty("giftCode", giftCode)
        // The receiver id goes out under the short key rcId, not receiverId.
        json.addProperty("rcId", receiverId)
        json.addProperty("userGuid", userGuid)
        return context.apiHelper.apiService.getPayAtDoor(json.toString())
    }

    override suspend fun saveRemoteResult(result: PayAtDoorResponse) {
    }
}
