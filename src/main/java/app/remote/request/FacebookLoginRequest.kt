/*
 * Logs in with a Facebook token through loginWithFacebook. It sends a LoginRequest that carries
 * only that token, plus the session's language, platform and device values and the stored push
 * token. When the status checks out, the returned key is written to both the session and the
 * stored access key. The Facebook login mode, Facebook id and user guid are saved only if the
 * response does not flag a merge.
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

class FacebookLoginRequest(
    private val owner: UserRepository,
    private val facebookToken: String?,
) : NetworkBoundRepository<LoginResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<LoginResponse> {
        // facebookToken must be non-null, or the !! throws NullPointerException before any call.
        val token = facebookToken!!
        val firebasePushToken = owner.preferenceHelper.getFirebasePushToken()
        val accessToken = owner.getAccessToken()
        return owner.apiHelper.apiService.loginWithFacebook(
            LoginRequest(null, null, token),
            Session.getInstance().languageId,
            Session.getInstance().platformId,
            Constants.PlatformId.ANDROID,
            accessToken,
            Session.getInstance().accessToken,
            ServiceUtil.getDeviceModel(),
            Session.getInstance().deviceId,
            firebasePushToken
        )
    }

    override suspend fun saveRemoteResult(data: LoginResponse) {
        if (data.checkStatus()) {
            Session.getInstance().accessToken = data.key ?: ""
            owner.preferenceHelper.setAccessKey(data.key ?: "")

            // For a merge response, the login mode, Facebook id and guid keep their earlier
            // values, even though the new key has already been stored.
            if (!data.isMergeAccount) {
                owner.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_FB)
                owner.preferenceHelper.setFacebookId(data.facebookId)
                data.userGuid?.let { owner.preferenceHelper.setUserGuid(it) }
            }
        }
    }
}
