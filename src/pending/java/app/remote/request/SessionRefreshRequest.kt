package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.LoginResponse

class SessionRefreshRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<LoginResponse, Unit>() {

    override suspend fun fetchFromRemote() =
        owner.apiHelper.loginWithCredentials(
            owner.preferenceHelper.userMail,
            owner.preferenceHelper.userPassword,
            owner.preferenceHelper.firebasePushToken,
            owner.accessToken
        )

    override suspend fun handleResponse(data: LoginResponse) {
        data.userGuid?.let { owner.preferenceHelper.userGuid = it }
        owner.preferenceHelper.accessKey = data.key ?: ""
    }
}
