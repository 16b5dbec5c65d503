/*
 * Asks the remote API for the current country. It sends only the base parameters built for
 * currentCountryMethod, serialized to a string. The save step is a no-op, so nothing from the
 * response is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.CurrentCountryResponse

class CurrentCountryRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<CurrentCountryResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<CurrentCountryResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.currentCountryMethod)
        return apiHelper.apiService.getCurrentCountry(json.toString())
    }

    override suspend fun saveRemoteResult(data: CurrentCountryResponse) = Unit
}
