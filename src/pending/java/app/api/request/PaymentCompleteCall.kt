package app.api.request

import app.api.base.NetworkBoundRepository
import app.session.Session
import com.valdefen.android.data.remote.model.PaymentCompleteResponse

/**
 * Fetches the completion result for one order; unlike the other calls it sends no user guid, token
 * or hash.
 */
class PaymentCompleteCall(
    private val context: RequestContext,
    private val orderId: Int
) : NetworkBoundRepository<Any>() {

    override suspend fun fetchFromRemote(): Any? {
        return context.apiHelper.apiService.getPaymentComplete(
            orderId = orderId,
            language = Session.getInstance().language,
            countryId = Session.getInstance().sessionType,
            appId = 102
        )
    }

    /**
     * Throws ClassCastException unless the result is a PaymentCompleteResponse.
     */
    override suspend fun onResult(result: Any?) {
        val response = result as PaymentCompleteResponse
    }
}
