package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.home.GetCategoryResponse

/**
 * Fetches category data from the remote API.
 *
 * Language and session type are resolved here from the singleton [Session].
 */
class FetchCategoryRequest(
    private val context: CartRepository,
    private val categoryId: Int,
    private val pageIndex: Int
) : NetworkBoundRepository<GetCategoryResponse, Any>() {

    /**
     * The category id is held as an Int but is sent as text, for example 42 becomes "42".
     */
    override suspend fun fetchFromRemote(): Response<GetCategoryResponse> {
        val language = Session.getInstance().language
        val sessionType = Session.getInstance().sessionType
        // pageIndex is passed through unchanged, so paging starts from whatever index the caller
        // uses.
        return context.apiHelper.apiService.getCategory(
            categoryId.toString(),
            pageIndex,
            language,
            sessionType,
            Constants.PlatformId.ANDROID
        )
    }

    /**
     * Nothing is stored, so every page is fetched again.
     */
    override suspend fun saveRemoteResult(response: GetCategoryResponse) {
        // Nothing is stored for this response.
    }
}
