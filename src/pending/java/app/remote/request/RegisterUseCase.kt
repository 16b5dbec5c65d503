package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.data.remote.model.request.RegisterRequest
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.utils.ServiceUtil
import logging.ViewUtils
import app.session.Session

class RegisterUseCase(
    val repository: UserRepository,
    val email: String?,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val rememberMe: Boolean
) : NetworkBoundRepository<LoginResponse>() {

    override suspend fun fetchFromRemote(): LoginResponse {
        val repo = repository
        val apiHelper = repo.apiHelperImpl
        val deviceId = repo.preferenceHelper.getFirebasePushToken()
        val userGuid = repo.getAccessToken()
        return apiHelper.apiService.registerUser(
            RegisterRequest(
                firstName,
                email,
                username,
                lastName,
                rememberMe
            ),
            Session.instance.language,
            Session.instance.sessionType,
            requestCode = 102,
            userGuid = userGuid,
            accessToken = Session.instance.accessToken,
            sessionHash = ServiceUtil.createSessionHash(),
            userSessionAccessToken = Session.instance.userGuid,
            deviceId = deviceId
        )
    }

    override suspend fun handleResponse(response: LoginResponse) {
        if (ViewUtils.isSuccessful(response)) {
            repository.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_SERVER)
            repository.preferenceHelper.setUserMail(email ?: "")
            repository.preferenceHelper.setUserPassword(username ?: "")
            repository.preferenceHelper.setAccessKey(response.key ?: "")
        }
    }
}
