/*
 * Adds a photo with product options to the cart. fetchFromRemote gets the user GUID from the
 * repository and calls addPhotoToBasket with the session's language, sessionType and accessToken,
 * a session hash from ServiceUtil, and the session's own userGuid. The PhotoUploadRequest body
 * carries the quantity, product, options, font and color, and size values. None of the constructor
 * values, all of which may be null, is checked here before it is forwarded. The cart response is
 * returned unchanged, and saveRemoteResult stores nothing.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel
import com.valdefen.android.ui.photoupload.model.PhotoUploadRequest
import com.valdefen.android.utility.utils.ServiceUtil

import java.util.ArrayList

/**
 * Uploads a photo with product options to the cart.
 *
 * The user GUID comes from [RequestContext]; secondary userGuid, language,
 * sessionType, accessToken and sessionHash are resolved here from the singleton [Session].
 */
class UploadPhotoWithOptionsCall(
    private val context: CartRepository,
    private val productId: Int?,
    private val quantity: Int?,
    private val options: ArrayList<*>?,
    private val fontAndColor: FontAndColorModel?,
    private val sizeId: Int?
) : NetworkBoundRepository<GetCartResponse, Any>() {

    override suspend fun fetchFromRemote(): Response<GetCartResponse> {
        // This repository GUID is passed as its own argument, apart from the Session userGuid sent
        // further down, so the two may differ.
        val userGuid = context.getUserGuid()
        context.apiHelper.buildRequestParams(context.apiHelper.addPhotoRequestCode).addProperty("userGuid", userGuid)

        return context.apiHelper.apiService.addPhotoToBasket(
            Session.getInstance().language,
            Session.getInstance().sessionType,
            Constants.PlatformId.ANDROID,
            userGuid,
            Session.getInstance().accessToken,
            ServiceUtil.createSessionHash(),
            Session.getInstance().userGuid,
            PhotoUploadRequest(
                quantity,
                productId,
                options,
                fontAndColor,
                sizeId,
                null,
                sizeId
            )
        )
    }

    override suspend fun saveRemoteResult(response: GetCartResponse) {
        // Nothing is stored for this response.
    }
}
