/*
 * Updates one product in the basket. fetchFromRemote collects the access token, a new session
 * hash, device id, user guid, language and country from Session and preferences, then sends an
 * UpdateBasketRequest that pairs the product id with RequestCode1. The reply is the cart.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import app.session.Session
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.data.remote.model.cart.UpdateBasketRequest
import com.valdefen.android.utility.utils.ServiceUtil
import retrofit2.Response

class UpdateBasketCall(
    private val repository: CartRepository,
    private val productId: Int,
) : NetworkBoundRepository<GetCartResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<GetCartResponse> {
        val apiHelper = repository.apiHelper
        // userGuid is the stored user guid from preferences; userGuid2 below is Session.userGuid,
        // which holds the device id.
        val userGuid = repository.getUserGuid()
        val apiService = apiHelper.apiService
        if (Session.instance == null) {
            Session.instance = Session()
        }
        val session = Session.instance!!
        val token = session.accessToken
        val hash = ServiceUtil.createSessionHash()
        val userGuid2 = session.userGuid
        val language = session.language
        val sessionType = session.sessionType
        val mobileOs = Constants.PlatformId.ANDROID
        val updateBasketRequest = UpdateBasketRequest(productId, apiHelper.RequestCode1)
        // The arguments are positional, so their order must match the updateBasket parameter list.
        return apiService.updateBasket(
            token,
            hash,
            userGuid2,
            userGuid,
            language,
            sessionType,
            mobileOs,
            updateBasketRequest
        )
    }

    override suspend fun saveRemoteResult(result: GetCartResponse) {
    }
}
