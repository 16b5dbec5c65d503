/*
 * Merges a Facebook account with an email-and-password account through mergeFacebookAccount. The
 * credentials travel in a LoginRequest with no token, alongside language, platform and device
 * values from the session. When the status checks out, the returned key becomes both the session
 * access token and the stored access key. The login mode, Facebook id and user guid are then saved
 * to preferences.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.data.remote.model.request.LoginRequest
import app.session.Session
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.utils.ServiceUtil
import com.valdefen.android.utility.extensions.checkStatus

class FacebookLinkRequest(
    private val owner: UserRepository,
    private val email: String,
    private val password: String,
) : NetworkBoundRepository<LoginResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<LoginResponse> {
        // Two tokens are sent: the owner's access token as the fifth argument and, separately, the
        // session's accessToken as the seventh.
        val accessToken = owner.getAccessToken()
        return owner.apiHelper.apiService.mergeFacebookAccount(
            LoginRequest(email, password, null),
            Session.getInstance().languageId,
            Session.getInstance().platformId,
            Constants.PlatformId.ANDROID,
            accessToken,
            ServiceUtil.getDeviceModel(),
            Session.getInstance().accessToken,
            Session.getInstance().deviceId
        )
    }

    override suspend fun saveRemoteResult(data: LoginResponse) {
        if (data.checkStatus()) {
            Session.getInstance().accessToken = data.key ?: ""
            owner.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_FB)
            owner.preferenceHelper.setFacebookId(data.facebookId)
            owner.preferenceHelper.setAccessKey(data.key ?: "")
            data.userGuid?.let { owner.preferenceHelper.setUserGuid(it) }
        }
    }
}
