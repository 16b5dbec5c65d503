package app.api.request

import app.api.base.NetworkBoundRepository
import app.session.Session
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.data.remote.model.cart.UpdateBasketRequest
import com.valdefen.android.utility.utils.ServiceUtil

/**
 * Sets the basket count to the given quantity, tagging the request with requestCode2.
 */
class UpdateBasketCall2(
    private val context: RequestContext,
    private val quantity: Int
) : NetworkBoundRepository<Any>() {

    override suspend fun fetchFromRemote(): Any? {
        val userGuid = context.getUserGuid()
        // Session values are read at call time, so a token or language change before the call is
        // picked up.
        return context.apiHelper.apiService.updateBasket(
            token = Session.getInstance().accessToken,
            hash = ServiceUtil.createSessionHash(),
            userId = Session.getInstance().userGuid,
            userGuid = userGuid,
            language = Session.getInstance().language,
            countryId = Session.getInstance().sessionType,
            appId = 102,
            request = UpdateBasketRequest(
                count = quantity,
                requestCode = context.apiHelper.requestCode2
            )
        )
    }

    /**
     * Throws ClassCastException on a null or non-GetCartResponse result.
     */
    override suspend fun onResult(result: Any?) {
        val response = result as GetCartResponse
    }
}
