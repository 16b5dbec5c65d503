package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.CampaignsResponse

/**
 * Fetches campaigns from the remote API.
 *
 * Language and session type are resolved here from the singleton [Session].
 */
class FetchCampaignsRequest(
    private val context: CartRepository
) : NetworkBoundRepository<CampaignsResponse, Any>() {

    /**
     * Language and session type are read from the shared Session each time this runs, so a change
     * to the session affects the next call without rebuilding the request.
     */
    override suspend fun fetchFromRemote(): Response<CampaignsResponse> {
        val language = Session.getInstance().language
        val sessionType = Session.getInstance().sessionType
        return context.apiHelper.apiService.getCampaigns(language, sessionType, Constants.PlatformId.ANDROID)
    }

    /**
     * Returns without storing anything, so every fetch goes to the network again.
     */
    override suspend fun saveRemoteResult(response: CampaignsResponse) {
        // Nothing is stored for this response.
    }
}
