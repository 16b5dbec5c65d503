/*
 * Searches products by a query string, sending it with the language, session type and Android
 * platform id from the shared Session; callers collect the results through the inherited asFlow.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import app.session.Session
import com.valdefen.android.data.remote.model.SearchResponse
import retrofit2.Response

class SearchCall(
    private val repository: CartRepository,
    private val query: String,
) : NetworkBoundRepository<SearchResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<SearchResponse> {
        val apiService = repository.apiHelper.apiService
        // Ensures a Session exists before the !! below.
        if (Session.instance == null) {
            Session.instance = Session()
        }
        val session = Session.instance!!
        val language = session.language
        val sessionType = session.sessionType
        val mobileOs = Constants.PlatformId.ANDROID
        return apiService.searchProducts(
            language,
            sessionType,
            mobileOs,
            query
        )
    }

    /**
     * Nothing is stored; the Success state carries the response.
     */
    override suspend fun saveRemoteResult(result: SearchResponse) {
    }
}
