package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.UpdateCheckResponse
import com.valdefen.android.data.session.Session

class UpdateCheckRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<UpdateCheckResponse, Unit>() {

    override suspend fun fetchFromRemote(): UpdateCheckResponse {
        val apiHelper = owner.apiHelper
        // This body is built but not sent; the values below go as call parameters.
        apiHelper.createRequestJson(apiHelper.updateCheckMethod).addProperty("version", "3.4.0")
        return apiHelper.apiService.getUpdate(
            "3.4.0",
            Session.getInstance().languageId,
            Session.getInstance().platformId,
            102
        )
    }

    override suspend fun handleResponse(data: UpdateCheckResponse) = Unit
}
