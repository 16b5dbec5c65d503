/*
 * Sends a card payment with 3-D Secure turned off to the fenneFen endpoint. The request body is
 * paired with a JSON string of session and device fields. fetchFromRemote reads the current
 * Session values and the repository's user GUID each time it runs, and saveRemoteResult keeps
 * nothing.
 */
package app.api.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.google.gson.JsonObject
import com.valdefen.android.data.remote.model.CreditCardPaymentResponse
import com.valdefen.android.ui.fennefen.model.FenneFenRequest
import com.valdefen.android.utility.utils.ServiceUtil

/**
 * Same request as CreditCardPaymentCall but with is3DSecure false, posted through
 * fenneFen instead of submitCreditCardPayment.
 */
class CreditCardPaymentAltCall(
    private val context: CartRepository,
    private val cardHolder: String,
    private val cardNumber: String,
    private val expiryDate: String,
    private val expiryMonth: Int,
    private val cardType: String
) : NetworkBoundRepository<CreditCardPaymentResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<CreditCardPaymentResponse> {
        // This GUID comes from the repository and fills the userGuid key, while the deviceId key
        // below takes Session's own userGuid, so the two keys can hold different values.
        val userGuid = context.getUserGuid()
        // Spaces are removed from cardHolder and cardNumber only, so "4111 1111" becomes
        // "41111111". Each constructor value goes under the request key written beside it, which
        // is not a key of the same name.
        val request = FenneFenRequest(
            giftCode = cardHolder.replace(" ", ""),
            creditCardNumber = cardNumber.replace(" ", ""),
            expDate = expiryDate,
            receiverId = expiryMonth,
            cvc = cardType,
            is3DSecure = false
        )
        // The header is a flat JSON object sent as one string. source and appId are fixed numbers,
        // and the other values are read from the Session singleton when the call runs.
        val header = JsonObject()
        header.addProperty("key", Session.getInstance().accessToken)
        header.addProperty("source", 3)
        header.addProperty("deviceId", Session.getInstance().userGuid)
        header.addProperty("session_key", ServiceUtil.createSessionHash())
        header.addProperty("appId", 102)
        header.addProperty("countryId", Session.getInstance().sessionType)
        header.addProperty("langId", Session.getInstance().language)
        header.addProperty("userGuid", userGuid)
        return context.apiHelper.apiService.fenneFen(
            data = header.toString(),
            request = request
        )
    }

    /**
     * Nothing is stored locally; the response comes back only through fetchFromRemote.
     */
    override suspend fun saveRemoteResult(result: CreditCardPaymentResponse) {
    }
}
