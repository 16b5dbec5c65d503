package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.utility.utils.ServiceUtil

/**
 * Fetches the user's cart from the remote API.
 *
 * userGuid comes from [RequestContext]; language, sessionType, sessionHash, accessToken and
 * secondary userGuid are resolved here from the singleton [Session].
 */
class FetchCartRequest(
    private val context: CartRepository
) : NetworkBoundRepository<GetCartResponse, Any>() {

    /**
     * The cart owner's GUID comes from the request context, while the session's own userGuid is
     * sent beside it as a separate argument.
     */
    override suspend fun fetchFromRemote(): Response<GetCartResponse> {
        val userGuid = context.getUserGuid()
        context.apiHelper.buildRequestParams(context.apiHelper.getCartRequestCode).addProperty("userGuid", userGuid)

        // The access token, session hash and session values are all read at call time, and a fresh
        // session hash is built for every call.
        return context.apiHelper.apiService.getMyBasket(
            Session.getInstance().accessToken,
            ServiceUtil.createSessionHash(),
            Session.getInstance().userGuid,
            userGuid,
            Session.getInstance().language,
            Session.getInstance().sessionType,
            Constants.PlatformId.ANDROID
        )
    }

    /**
     * Nothing is cached, so the cart is fetched fresh each time.
     */
    override suspend fun saveRemoteResult(response: GetCartResponse) {
        // Nothing is stored for this response.
    }
}
