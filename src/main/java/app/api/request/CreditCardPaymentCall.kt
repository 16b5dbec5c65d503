/*
 * Sends a card payment with 3-D Secure turned on to submitCreditCardPayment. It builds the same
 * request body and session header as the fenneFen variant. Session values and the repository's
 * user GUID are read again on every fetchFromRemote call, and saveRemoteResult keeps nothing.
 */
package app.api.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.google.gson.JsonObject
import com.valdefen.android.data.remote.model.CreditCardPaymentResponse
import com.valdefen.android.ui.fennefen.model.FenneFenRequest
import com.valdefen.android.utility.utils.ServiceUtil

class CreditCardPaymentCall(
    private val context: CartRepository,
    private val cardHolder: String,
    private val cardNumber: String,
    private val expiryDate: String,
    private val expiryMonth: Int,
    private val cardType: String
) : NetworkBoundRepository<CreditCardPaymentResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<CreditCardPaymentResponse> {
        val userGuid = context.getUserGuid()
        // Only cardHolder and cardNumber lose their spaces. Each constructor value lands under the
        // request key shown beside it, so its key does not match its parameter name.
        val request = FenneFenRequest(
            giftCode = cardHolder.replace(" ", ""),
            creditCardNumber = cardNumber.replace(" ", ""),
            expDate = expiryDate,
            receiverId = expiryMonth,
            cvc = cardType,
            is3DSecure = true
        )
        val header = JsonObject()
        header.addProperty("key", Session.getInstance().accessToken)
        header.addProperty("source", 3)
        header.addProperty("deviceId", Session.getInstance().userGuid)
        header.addProperty("session_key", ServiceUtil.createSessionHash())
        header.addProperty("appId", 102)
        header.addProperty("countryId", Session.getInstance().sessionType)
        header.addProperty("langId", Session.getInstance().language)
        header.addProperty("userGuid", userGuid)
        // The arguments are passed by position, so their order matters: the serialized header
        // string comes first, then the request body.
        return context.apiHelper.apiService.submitCreditCardPayment(
            header.toString(),
            request
        )
    }

    /**
     * There is no local storage step for this payment result.
     */
    override suspend fun saveRemoteResult(result: CreditCardPaymentResponse) {
    }
}
