/*
 * Runs the same basket update as UpdateBasketAltCall but with operation code RequestCode2 from
 * apiHelper. Every other argument is built the same way, and the returned cart is not kept.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.data.remote.model.cart.UpdateBasketRequest
import com.valdefen.android.utility.utils.ServiceUtil

class UpdateBasketCall2(
    private val context: CartRepository,
    private val quantity: Int
) : NetworkBoundRepository<GetCartResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<GetCartResponse> {
        val userGuid = context.getUserGuid()
        // The session hash is created anew on each call. The quantity value fills basketItemId,
        // and no separate count is sent with RequestCode2.
        return context.apiHelper.apiService.updateBasket(
            apiKey = Session.getInstance().accessToken,
            sessionKey = ServiceUtil.createSessionHash(),
            deviceId = Session.getInstance().userGuid,
            userGuid = userGuid,
            langId = Session.getInstance().language,
            countryId = Session.getInstance().sessionType,
            platformId = Constants.PlatformId.ANDROID,
            updateBasketRequest = UpdateBasketRequest(
                basketItemId = quantity,
                operationType = context.apiHelper.RequestCode2
            )
        )
    }

    override suspend fun saveRemoteResult(result: GetCartResponse) {
    }
}
