package app.api.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.PayAtDoorResponse

class PayAtDoorCall(
    private val context: RequestContext,
    private val receiverId: Int,
    private val giftCode: String
) : NetworkBoundRepository<Any>() {

    /**
     * The JSON body carries requestCode15 plus the gift code, receiver id (sent as "rcId") and
     * user guid.
     */
    override suspend fun fetchFromRemote(): Any? {
        val userGuid = context.getUserGuid()
        val json = context.apiHelper.createRequestJson(context.apiHelper.requestCode15)
        json.addProperty("giftCode", giftCode)
        json.addProperty("rcId", receiverId)
        json.addProperty("userGuid", userGuid)
        return context.apiHelper.apiService.getPayAtDoor(json.toString())
    }

    /**
     * Throws ClassCastException unless the result is a PayAtDoorResponse.
     */
    override suspend fun onResult(result: Any?) {
        val response = result as PayAtDoorResponse
    }
}
