/*
 * Fetches the details of one campaign, sending the campaign id with the language, session type and
 * Android platform id read from the shared Session; callers get the result through the inherited
 * asFlow.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import app.session.Session
import com.valdefen.android.data.remote.model.CampaignDetailResponse
import retrofit2.Response

class CampaignDetailCall(
    private val repository: CartRepository,
    private val campaignId: Int
) : NetworkBoundRepository<CampaignDetailResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<CampaignDetailResponse> {
        val apiService = repository.apiHelper.apiService
        // Creates the shared Session if none exists yet, so the !! below finds an instance.
        if (Session.instance == null) {
            Session.instance = Session()
        }
        val session = Session.instance!!
        val language = session.language
        val sessionType = session.sessionType
        val mobileOs = Constants.PlatformId.ANDROID
        return apiService.getCampaignDetail(
            campaignId,
            language,
            sessionType,
            mobileOs
        )
    }

    /**
     * Nothing is saved; the response reaches callers only through the Success state.
     */
    override suspend fun saveRemoteResult(result: CampaignDetailResponse) {
    }
}
