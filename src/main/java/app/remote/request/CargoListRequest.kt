/*
 * Fetches the cargo list from the remote API. fetchFromRemote builds the parameters for
 * cargoListMethod, adds four optional filter ids, and sends them serialized to a string. The save
 * step does nothing, so no part of the response is persisted here.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.CargoListResponse

class CargoListRequest(
    private val owner: UserRepository,
    private val cityId: Int?,
    private val countryId: Int?,
    private val cityTownId: Int?,
    private val transactionId: Int?,
) : NetworkBoundRepository<CargoListResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<CargoListResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.cargoListMethod)
        // Any of these ids may be null, and each is handed to addProperty unchanged rather than
        // skipped.
        json.addProperty("cityId", cityId)
        json.addProperty("countryId", countryId)
        json.addProperty("cityTownId", cityTownId)
        json.addProperty("transactionId", transactionId)
        return apiHelper.apiService.getCargoList(json.toString())
    }

    override suspend fun saveRemoteResult(data: CargoListResponse) = Unit
}
