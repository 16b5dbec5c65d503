package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.ProductDetailResponse

/**
 * Fetches product detail by [productId] from the remote API.
 *
 * Language and sessionType are resolved here from the singleton [Session].
 */
class FetchProductDetailRequest(
    private val context: CartRepository,
    private val productId: Int
) : NetworkBoundRepository<ProductDetailResponse, Any>() {

    /**
     * productId is written into the request params under "id" before the service call.
     */
    override suspend fun fetchFromRemote(): Response<ProductDetailResponse> {
        context.apiHelper.buildRequestParams(context.apiHelper.productDetailRequestCode).addProperty("id", productId)
        // The same productId is also passed directly, followed by the language and session type
        // read from Session now.
        return context.apiHelper.apiService.getProductDetail(
            productId,
            Session.getInstance().language,
            Session.getInstance().sessionType,
            Constants.PlatformId.ANDROID
        )
    }

    /**
     * Nothing is stored, so reopening a product repeats the call.
     */
    override suspend fun saveRemoteResult(response: ProductDetailResponse) {
        // Nothing is stored for this response.
    }
}
