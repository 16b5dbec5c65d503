/*
 * Fetches add-on products for one bundle product. fetchFromRemote builds parameters for
 * RequestCode120, adds the bundle id and sends them as a string, and the inherited asFlow wraps
 * the call in Resource states.
 */
package app.api.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.AddOnProductResponse
import retrofit2.Response

class AddOnProductCall(
    private val repository: CartRepository,
    private val bundleProductId: Int
) :
    NetworkBoundRepository<AddOnProductResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<AddOnProductResponse> {
        val apiHelper = repository.apiHelper
        val parameters =
            apiHelper.buildRequestParams(
                apiHelper.RequestCode120
            )
        parameters.addProperty("bundleProductId", bundleProductId)
        return apiHelper.apiService.getAddOnProducts(parameters.toString())
    }

    /**
     * Empty, so the body is not kept; only the Resource emitted by asFlow carries it.
     */
    override suspend fun saveRemoteResult(result: AddOnProductResponse) {
    }
}
