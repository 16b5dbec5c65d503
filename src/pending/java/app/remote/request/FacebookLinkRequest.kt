package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.data.remote.model.request.LoginRequest
import com.valdefen.android.data.session.Session
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.utils.ServiceUtil
import logging.ViewUtils

class FacebookLinkRequest(
    private val owner: UserRepository,
    private val email: String,
    private val password: String,
) : NetworkBoundRepository<LoginResponse, Unit>() {

    override suspend fun fetchFromRemote(): LoginResponse {
        val accessToken = owner.accessToken
        return owner.apiHelper.apiService.mergeFacebookAccount(
            LoginRequest(null, email, password),
            Session.getInstance().languageId,
            Session.getInstance().platformId,
            102,
            accessToken,
            ServiceUtil.getDeviceModel(),
            Session.getInstance().accessToken,
            Session.getInstance().deviceId
        )
    }

    override suspend fun handleResponse(data: LoginResponse) {
        if (ViewUtils.isSuccessful(data)) {
            Session.getInstance().accessToken = data.key ?: ""
            owner.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_FB)
            owner.preferenceHelper.facebookId = data.facebookId
            owner.preferenceHelper.accessKey = data.key ?: ""
            data.userGuid?.let { owner.preferenceHelper.userGuid = it }
        }
    }
}
