package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.options.OptionResponse

/**
 * Fetches options from the remote API.
 */
class FetchOptionsRequest(
    private val context: CartRepository,
    private val parentId: Int?,
    private val pageIndex: Int,
    private val keyword: String?,
    private val limit: Int?
) : NetworkBoundRepository<OptionResponse, Any>() {

    /**
     * limit is nullable, and the fallback below runs only when it is null.
     */
    override suspend fun fetchFromRemote(): Response<OptionResponse> {
        // Without a limit, the session's language value is sent in its place.
        val effectiveLimit = limit ?: Session.getInstance().language
        // The language and session type sent here are read again from Session, separately from the
        // fallback read above.
        return context.apiHelper.apiService.getProductOptions(
            pageIndex,
            keyword,
            effectiveLimit,
            parentId,
            Session.getInstance().language,
            Session.getInstance().sessionType,
            Constants.PlatformId.ANDROID
        )
    }

    /**
     * Nothing is stored, so each page or keyword change refetches.
     */
    override suspend fun saveRemoteResult(response: OptionResponse) {
        // Nothing is stored for this response.
    }
}
