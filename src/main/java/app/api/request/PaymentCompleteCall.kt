/*
 * Fetches the completion result of a payment. It passes the order id as transactionId, with the
 * language and country from Session and the Android platform id from Constants. No user GUID or
 * JSON body is sent, and nothing is stored afterwards.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.PaymentCompleteResponse

class PaymentCompleteCall(
    private val context: CartRepository,
    private val orderId: Int
) : NetworkBoundRepository<PaymentCompleteResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<PaymentCompleteResponse> {
        return context.apiHelper.apiService.getPaymentComplete(
            transactionId = orderId,
            langId = Session.getInstance().language,
            countryId = Session.getInstance().sessionType,
            platformId = Constants.PlatformId.ANDROID
        )
    }

    override suspend fun saveRemoteResult(result: PaymentCompleteResponse) {
    }
}
