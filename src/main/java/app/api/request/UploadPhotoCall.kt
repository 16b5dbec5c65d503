package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.photoupload.model.PhotoUploadRequest
import com.valdefen.android.utility.utils.ServiceUtil

/**
 * Uploads a single photo to the cart.
 *
 * The user GUID comes from [RequestContext]; secondary userGuid, language, sessionType,
 * accessToken and sessionHash are resolved here from the singleton [Session].
 */
class UploadPhotoCall(
    private val context: CartRepository,
    private val productId: Int,
    private val quantity: Int
) : NetworkBoundRepository<GetCartResponse, Any>() {

    /**
     * The target user's GUID comes from the context, and the session's userGuid is sent as a
     * separate argument.
     */
    override suspend fun fetchFromRemote(): Response<GetCartResponse> {
        val userGuid = context.getUserGuid()
        // The argument order differs from the cart fetch: language, session type and the fixed
        // value come first, then the GUIDs, the token and the session hash.
        return context.apiHelper.apiService.addPhotoToBasket(
            Session.getInstance().language,
            Session.getInstance().sessionType,
            Constants.PlatformId.ANDROID,
            userGuid,
            Session.getInstance().accessToken,
            ServiceUtil.createSessionHash(),
            Session.getInstance().userGuid,
            PhotoUploadRequest(
                productId,
                null,
                null,
                null,
                null,
                null,
                quantity
            )
        )
    }

    /**
     * The returned cart is not stored.
     */
    override suspend fun saveRemoteResult(response: GetCartResponse) {
        // Nothing is stored for this response.
    }
}
