package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.turkeycities.GetTurkeyCitiesResponse

class TurkeyCitiesRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<GetTurkeyCitiesResponse, Unit>() {

    override suspend fun fetchFromRemote(): GetTurkeyCitiesResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.turkeyCitiesMethod)
        return apiHelper.apiService.getTurkeyCities(json.toString())
    }

    override suspend fun handleResponse(data: GetTurkeyCitiesResponse) = Unit
}
