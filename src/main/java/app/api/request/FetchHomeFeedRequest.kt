package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.home.HomeFeedResponse

/**
 * Fetches the home feed from the remote API.
 *
 * Language and session type are resolved here from the singleton [Session];
 * [homeId] is passed through as given.
 */
class FetchHomeFeedRequest(
    private val context: CartRepository,
    private val homeId: Int?
) : NetworkBoundRepository<HomeFeedResponse, Any>() {

    /**
     * homeId may be null and is forwarded as null; this call does not pick a default for it.
     */
    override suspend fun fetchFromRemote(): Response<HomeFeedResponse> {
        val language = Session.getInstance().language
        val sessionType = Session.getInstance().sessionType
        // The argument order here is language, session type, the fixed value, then homeId.
        return context.apiHelper.apiService.getHomeFeed(
            language,
            sessionType,
            Constants.PlatformId.ANDROID,
            homeId
        )
    }

    /**
     * Nothing is stored, so the feed is always fetched from the network.
     */
    override suspend fun saveRemoteResult(response: HomeFeedResponse) {
        // Nothing is stored for this response.
    }
}
