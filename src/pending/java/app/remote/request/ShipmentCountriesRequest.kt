package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.ShipmentCountriesResponse

class ShipmentCountriesRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<ShipmentCountriesResponse, Unit>() {

    override suspend fun fetchFromRemote(): ShipmentCountriesResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.shipmentCountriesMethod)
        return apiHelper.apiService.getShipmentCountries(json.toString())
    }

    override suspend fun handleResponse(data: ShipmentCountriesResponse) = Unit
}
