/*
 * Adds a photo promotion to the basket. fetchFromRemote gathers language, country, access token
 * and device id from the shared Session, creates a new session hash, and posts a
 * PhotoUploadRequest that carries the photo id as promotionId. The reply is a cart.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import app.session.Session
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.photoupload.model.PhotoUploadRequest
import com.valdefen.android.utility.utils.ServiceUtil
import retrofit2.Response

class PhotoUploadCall(
    private val repository: CartRepository,
    private val photoId: Int
) : NetworkBoundRepository<GetCartResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<GetCartResponse> {
        // Despite its name, countryId holds the stored user guid and is sent as userGuid below.
        val countryId = repository.getUserGuid()
        val apiService = repository.apiHelper.apiService
        if (Session.instance == null) {
            Session.instance = Session()
        }
        val session = Session.instance!!
        val language = session.language
        val sessionType = session.sessionType
        val token = session.accessToken
        // A new session hash is created on each call.
        val hash = ServiceUtil.createSessionHash()
        val mobileOs = Constants.PlatformId.ANDROID
        // Session.userGuid, set from the device id in CartRepository's init, is sent as deviceId.
        val userGuid = session.userGuid
        val options = PhotoUploadRequest(
            promotionId = photoId,
        )
        return apiService.addItemToBasket(
            langId = language,
            countryId = sessionType,
            platformId = mobileOs,
            userGuid = countryId,
            apiKey = token,
            sessionKey = hash,
            deviceId = userGuid,
            addItemRequest = options
        )
    }

    override suspend fun saveRemoteResult(result: GetCartResponse) {
    }
}
