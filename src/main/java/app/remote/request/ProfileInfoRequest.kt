/*
 * Requests profile info, sending only the base parameters built for profileInfoMethod, serialized
 * to a string. The save step is a no-op, so nothing from the response is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.ProfileInfoResponse

class ProfileInfoRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<ProfileInfoResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<ProfileInfoResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.profileInfoMethod)
        return apiHelper.apiService.getProfileInfo(json.toString())
    }

    override suspend fun saveRemoteResult(data: ProfileInfoResponse) = Unit
}
