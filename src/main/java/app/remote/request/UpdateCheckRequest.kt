/*
 * Asks the server to check the app version by calling checkVersion with a fixed version string,
 * the session's language and platform ids, and the Android platform constant. The save step is a
 * no-op, so nothing from the response is persisted.
 */
package app.remote.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.UpdateCheckResponse
import app.session.Session

class UpdateCheckRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<UpdateCheckResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<UpdateCheckResponse> {
        val apiHelper = owner.apiHelper
        // This body is built but not sent; the values below go as call parameters.
        apiHelper.buildRequestParams(apiHelper.updateCheckMethod).addProperty("version", "3.4.0")
        // Session.platformId and Constants.PlatformId.ANDROID go out as two separate arguments.
        return apiHelper.apiService.checkVersion(
            "3.4.0",
            Session.getInstance().languageId,
            Session.getInstance().platformId,
            Constants.PlatformId.ANDROID
        )
    }

    override suspend fun saveRemoteResult(data: UpdateCheckResponse) = Unit
}
