package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.MessageBarResponse

/**
 * Fetches message bar announcements from the remote API.
 *
 * Language and session type are resolved here from the singleton [Session].
 */
class FetchMessageBarRequest(
    private val context: CartRepository
) : NetworkBoundRepository<MessageBarResponse, Any>() {

    /**
     * Language and session type are read at call time, so announcements follow the session's
     * current values.
     */
    override suspend fun fetchFromRemote(): Response<MessageBarResponse> {
        val language = Session.getInstance().language
        val sessionType = Session.getInstance().sessionType
        // The call takes only these three values; no user identity is sent.
        return context.apiHelper.apiService.getMessageBarAnnouncement(
            language,
            sessionType,
            Constants.PlatformId.ANDROID
        )
    }

    /**
     * Nothing is cached, so each call repeats the request.
     */
    override suspend fun saveRemoteResult(response: MessageBarResponse) {
        // Nothing is stored for this response.
    }
}
