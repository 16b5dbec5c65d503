/*
 * Requests the city list through getTurkeyCities, sending only the base parameters built for
 * turkeyCitiesMethod, serialized to a string. The save step is a no-op, so nothing from the
 * response is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.turkeycities.GetTurkeyCitiesResponse

class TurkeyCitiesRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<GetTurkeyCitiesResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<GetTurkeyCitiesResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.turkeyCitiesMethod)
        return apiHelper.apiService.getTurkeyCities(json.toString())
    }

    override suspend fun saveRemoteResult(data: GetTurkeyCitiesResponse) = Unit
}
