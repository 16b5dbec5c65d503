package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.search.PopularSearchResponse

/**
 * Fetches popular/rich search data from the remote API.
 *
 * All parameters are resolved from the singleton [Session].
 */
class FetchPopularSearchRequest(
    private val context: CartRepository
) : NetworkBoundRepository<PopularSearchResponse, Any>() {

    /**
     * Every argument comes from Session, so this request has no per-call inputs.
     */
    override suspend fun fetchFromRemote(): Response<PopularSearchResponse> {
        // The call takes language, session type and the fixed value, in that order.
        return context.apiHelper.apiService.getRichSearchData(
            Session.getInstance().language,
            Session.getInstance().sessionType,
            Constants.PlatformId.ANDROID
        )
    }

    /**
     * Nothing is cached.
     */
    override suspend fun saveRemoteResult(response: PopularSearchResponse) {
        // Nothing is stored for this response.
    }
}
