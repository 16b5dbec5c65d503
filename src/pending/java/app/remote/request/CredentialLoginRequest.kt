package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.utility.Constants
import logging.ViewUtils

class CredentialLoginRequest(
    private val owner: UserRepository,
    private val email: String?,
    private val password: String?,
) : NetworkBoundRepository<LoginResponse, Unit>() {

    override suspend fun fetchFromRemote() =
        owner.apiHelper.loginWithCredentials(
            email!!, password!!,
            owner.preferenceHelper.firebasePushToken,
            owner.accessToken
        )

    override suspend fun handleResponse(data: LoginResponse) {
        if (ViewUtils.isSuccessful(data)) {
            owner.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_SERVER)
            owner.preferenceHelper.userMail = email ?: ""
            owner.preferenceHelper.userPassword = password ?: ""
            data.key.let { owner.preferenceHelper.accessKey = it ?: "" }
            data.userGuid?.let { owner.preferenceHelper.userGuid = it }
        }
    }
}
