/*
 * Logs in with an email and password through apiHelper.loginWithCredentials, also passing the
 * stored Firebase push token and the owner's access token. When the response status checks out, it
 * stores the login mode, both credentials, the access key and the user guid in preferences. It
 * also copies the name and phone into the session.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import app.session.Session
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.extensions.checkStatus

class CredentialLoginRequest(
    private val owner: UserRepository,
    private val email: String?,
    private val password: String?,
) : NetworkBoundRepository<LoginResponse, Unit>() {

    /**
     * Email and password must both be non-null here, or the !! throws NullPointerException before
     * any call is made.
     */
    override suspend fun fetchFromRemote() =
        owner.apiHelper.loginWithCredentials(
            email!!, password!!,
            owner.preferenceHelper.getFirebasePushToken(),
            owner.getAccessToken()
        )

    override suspend fun saveRemoteResult(data: LoginResponse) {
        if (data.checkStatus()) {
            owner.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_SERVER)
            owner.preferenceHelper.setUserMail(email ?: "")
            owner.preferenceHelper.setUserPassword(password ?: "")
            data.key.let { owner.preferenceHelper.setAccessKey(it ?: "") }
            data.userGuid?.let { owner.preferenceHelper.setUserGuid(it) }
            Session.instance.userName = data.name ?: ""
            Session.instance.phoneNumber = data.phone
        }
    }
}
