/*
 * Sends the change-password call. The body holds only the parameters that buildRequestParams
 * produces for changePasswordMethod, serialized to a string. The save step is a no-op, so nothing
 * from the response is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.ChangePasswordResponse

class ChangePasswordRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<ChangePasswordResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<ChangePasswordResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.changePasswordMethod)
        return apiHelper.apiService.changePassword(json.toString())
    }

    override suspend fun saveRemoteResult(data: ChangePasswordResponse) = Unit
}
