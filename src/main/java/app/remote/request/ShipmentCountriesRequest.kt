/*
 * Requests the shipment countries, sending only the base parameters built for
 * shipmentCountriesMethod, serialized to a string. The save step is a no-op, so nothing from the
 * response is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.ShipmentCountriesResponse

class ShipmentCountriesRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<ShipmentCountriesResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<ShipmentCountriesResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.shipmentCountriesMethod)
        return apiHelper.apiService.getShipmentCountries(json.toString())
    }

    override suspend fun saveRemoteResult(data: ShipmentCountriesResponse) = Unit
}
