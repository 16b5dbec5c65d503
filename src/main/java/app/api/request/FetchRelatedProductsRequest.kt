/*
 * Requests the products related to one productId. It starts from the helper's parameter object for
 * relatedProductsRequestCode, adds productId, and sends that object's string form as the only
 * argument. No Session values are read, and nothing is saved.
 */
package app.api.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.RelatedProductResponse

/**
 * Fetches related products by [productId] from the remote API.
 */
class FetchRelatedProductsRequest(
    private val context: CartRepository,
    private val productId: Int?
) : NetworkBoundRepository<RelatedProductResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<RelatedProductResponse> {
        val paramsObj = context.apiHelper.buildRequestParams(context.apiHelper.relatedProductsRequestCode)
        paramsObj.addProperty("productId", productId)
        // The service takes its parameters as one string, so the object is serialized only after
        // productId has been added.
        val params = paramsObj.toString()

        return context.apiHelper.apiService.getRelatedProducts(params)
    }

    override suspend fun saveRemoteResult(response: RelatedProductResponse) {
        // Nothing is stored for this response.
    }
}
