/*
 * Adds a photo product to the basket and returns the updated cart. Unlike the calls that send one
 * JSON string, it passes the session and device values to addPhotoToBasket as separate named
 * arguments. The product data is wrapped in a PhotoUploadRequest, and saveRemoteResult keeps
 * nothing.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.photoupload.model.PhotoUploadRequest
import com.valdefen.android.ui.productwithtext.models.ProductWithTextVariablesModel
import com.valdefen.android.utility.utils.ServiceUtil

class PhotoUploadCall2(
    private val context: CartRepository,
    private val photoId: Int?,
    private val productId: Int?,
    private val variables: ProductWithTextVariablesModel?
) : NetworkBoundRepository<GetCartResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<GetCartResponse> {
        // This repository GUID is sent as userGuid, while deviceId takes Session's userGuid.
        val userGuid = context.getUserGuid()
        // The request JSON is built here, but the call below does not use it
        context.apiHelper.buildRequestParams(context.apiHelper.photoUploadRequestCode).addProperty("userGuid", userGuid)
        // photoId travels as optionId and the text variables as imageData. All three product
        // values may be null, since the constructor allows it.
        return context.apiHelper.apiService.addPhotoToBasket(
            langId = Session.getInstance().language,
            countryId = Session.getInstance().sessionType,
            platformId = Constants.PlatformId.ANDROID,
            userGuid = userGuid,
            apiKey = Session.getInstance().accessToken,
            sessionKey = ServiceUtil.createSessionHash(),
            deviceId = Session.getInstance().userGuid,
            addItemRequest = PhotoUploadRequest(
                productId = productId,
                optionId = photoId,
                imageData = variables
            )
        )
    }

    override suspend fun saveRemoteResult(result: GetCartResponse) {
    }
}
