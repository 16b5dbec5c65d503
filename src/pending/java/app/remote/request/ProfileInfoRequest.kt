package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.ProfileInfoResponse

class ProfileInfoRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<ProfileInfoResponse, Unit>() {

    override suspend fun fetchFromRemote(): ProfileInfoResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.profileInfoMethod)
        return apiHelper.apiService.getProfileInfo(json.toString())
    }

    override suspend fun handleResponse(data: ProfileInfoResponse) = Unit
}
