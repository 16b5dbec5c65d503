/*
 * Requests the details of one print type. fetchFromRemote sends printTypeId along with the
 * session's language and sessionType, read from the Session singleton, and the Android platform
 * id. saveRemoteResult keeps nothing, so every fetch goes back to the API.
 */
package app.api.request

import com.valdefen.android.utility.Constants
import app.api.base.NetworkBoundRepository
import retrofit2.Response
import app.session.Session
import com.valdefen.android.data.remote.model.printtype.PrintTypeResponse

/**
 * Fetches print type details by [printTypeId] from the remote API.
 */
class FetchPrintTypeRequest(
    private val context: CartRepository,
    private val printTypeId: Int
) : NetworkBoundRepository<PrintTypeResponse, Any>() {

    /**
     * Session values are read inside this method, so a language or session type change between
     * calls is picked up by the next fetch.
     */
    override suspend fun fetchFromRemote(): Response<PrintTypeResponse> {
        context.apiHelper.buildRequestParams(context.apiHelper.printTypeRequestCode).addProperty("id", printTypeId)

        return context.apiHelper.apiService.getPrintTypes(
            printTypeId,
            Session.getInstance().language,
            Session.getInstance().sessionType,
            Constants.PlatformId.ANDROID
        )
    }

    override suspend fun saveRemoteResult(response: PrintTypeResponse) {
        // Nothing is stored for this response.
    }
}
