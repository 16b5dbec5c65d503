package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.ChangePasswordResponse

class ChangePasswordRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<ChangePasswordResponse, Unit>() {

    override suspend fun fetchFromRemote(): ChangePasswordResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.changePasswordMethod)
        return apiHelper.apiService.changePassword(json.toString())
    }

    override suspend fun handleResponse(data: ChangePasswordResponse) = Unit
}
