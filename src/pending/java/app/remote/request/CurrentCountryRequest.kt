package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.CurrentCountryResponse

class CurrentCountryRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<CurrentCountryResponse, Unit>() {

    override suspend fun fetchFromRemote(): CurrentCountryResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.currentCountryMethod)
        return apiHelper.apiService.getCurrentCountry(json.toString())
    }

    override suspend fun handleResponse(data: CurrentCountryResponse) = Unit
}
