/*
 * Registers a user and, on a successful answer, switches the app to server login mode and stores
 * the mail and access key. fetchFromRemote sends a RegisterRequest body along with values read
 * from Session.instance and from stored preferences. saveRemoteResult writes the preferences only
 * when checkStatus passes.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.data.remote.model.request.RegisterRequest
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.utils.ServiceUtil
import com.valdefen.android.utility.extensions.checkStatus
import app.session.Session

class RegisterUseCase(
    val repository: UserRepository,
    val email: String?,
    val username: String?,
    val firstName: String?,
    val lastName: String?,
    val rememberMe: Boolean
) : NetworkBoundRepository<LoginResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<LoginResponse> {
        val repo = repository
        val apiHelper = repo.apiHelperImpl
        // The local named deviceId holds the Firebase push token and is sent as pushToken. The
        // deviceId argument gets Session.instance.userGuid, which refreshSession fills from the
        // stored device id.
        val deviceId = repo.preferenceHelper.getFirebasePushToken()
        // getAccessToken returns the stored user GUID, not Session.accessToken.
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
            platformId = Constants.PlatformId.ANDROID,
            userGuid = userGuid,
            apiAccessKey = Session.instance.accessToken,
            sessionKey = ServiceUtil.createSessionHash(),
            deviceId = Session.instance.userGuid,
            pushToken = deviceId
        )
    }

    override suspend fun saveRemoteResult(response: LoginResponse) {
        if (response.checkStatus()) {
            repository.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_SERVER)
            repository.preferenceHelper.setUserMail(email ?: "")
            repository.preferenceHelper.setUserPassword(username ?: "")
            // A null key is stored as an empty string.
            repository.preferenceHelper.setAccessKey(response.key ?: "")
        }
    }
}
