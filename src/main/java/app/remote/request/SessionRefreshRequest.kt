/*
 * Logs in again with the email and password saved in preferences. It then stores the user guid and
 * access key from the response, without checking the response status first.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.LoginResponse

class SessionRefreshRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<LoginResponse, Unit>() {

    override suspend fun fetchFromRemote() =
        owner.apiHelper.loginWithCredentials(
            owner.preferenceHelper.getUserMail(),
            owner.preferenceHelper.getUserPassword(),
            owner.preferenceHelper.getFirebasePushToken(),
            owner.getAccessToken()
        )

    override suspend fun saveRemoteResult(data: LoginResponse) {
        data.userGuid?.let { owner.preferenceHelper.setUserGuid(it) }
        // Only a non-null, non-empty key replaces the stored access key, so a reply with no key
        // keeps the old one.
        data.key?.takeIf { it.isNotEmpty() }?.let { owner.preferenceHelper.setAccessKey(it) }
    }
}
