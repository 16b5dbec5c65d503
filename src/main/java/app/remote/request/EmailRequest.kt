/*
 * Sends an email transaction call made of the base parameters for emailMethod plus an "email"
 * property, serialized to a string. Nothing from the response is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.base.BaseResponse

class EmailRequest(
    private val owner: UserRepository,
    private val email: String?,
) : NetworkBoundRepository<BaseResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<BaseResponse> {
        val apiHelper = owner.apiHelper
        // The email must be non-null, or the !! throws before any parameters are built.
        val mail = email!!
        val json = apiHelper.buildRequestParams(apiHelper.emailMethod)
        json.addProperty("email", mail)
        return apiHelper.apiService.emailTransaction(json.toString())
    }

    override suspend fun saveRemoteResult(data: BaseResponse) = Unit
}
