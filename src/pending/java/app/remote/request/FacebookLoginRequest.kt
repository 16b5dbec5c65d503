package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.data.remote.model.request.LoginRequest
import com.valdefen.android.data.session.Session
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.utils.ServiceUtil
import logging.ViewUtils

class FacebookLoginRequest(
    private val owner: UserRepository,
    private val facebookToken: String?,
) : NetworkBoundRepository<LoginResponse, Unit>() {

    override suspend fun fetchFromRemote(): LoginResponse {
        val token = facebookToken!!
        val firebasePushToken = owner.preferenceHelper.firebasePushToken
        val accessToken = owner.accessToken
        return owner.apiHelper.apiService.loginWithFacebook(
            LoginRequest(null, null, token),
            Session.getInstance().languageId,
            Session.getInstance().platformId,
            102,
            accessToken,
            Session.getInstance().accessToken,
            ServiceUtil.getDeviceModel(),
            Session.getInstance().deviceId,
            firebasePushToken
        )
    }

    override suspend fun handleResponse(data: LoginResponse) {
        if (ViewUtils.isSuccessful(data)) {
            Session.getInstance().accessToken = data.key ?: ""
            owner.preferenceHelper.accessKey = data.key ?: ""

            if (!data.isMergeAccount) {
                owner.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_FB)
                owner.preferenceHelper.facebookId = data.facebookId
                data.userGuid?.let { owner.preferenceHelper.userGuid = it }
            }
        }
    }
}
