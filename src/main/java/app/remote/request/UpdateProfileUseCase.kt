/*
 * Updates the profile's name, email, birthday and gender on the server and, on success, keeps the
 * new email locally. fetchFromRemote adds the four fields to the JSON built for the update-profile
 * request code. saveRemoteResult checks the response status before it touches preferences.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.utility.extensions.checkStatus

class UpdateProfileUseCase(
    val repository: UserRepository,
    val email: String?,
    val name: String?,
    val birthday: String?,
    val gender: String?
) : NetworkBoundRepository<BaseResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<BaseResponse> {
        val apiHelper = repository.apiHelperImpl
        val paramJson = apiHelper.buildRequestParams(requestCode = apiHelper.updateProfileRequestCode)
        paramJson.addProperty("name", name)
        paramJson.addProperty("email", email)
        paramJson.addProperty("birthday", birthday)
        paramJson.addProperty("gender", gender)
        return apiHelper.apiService.updateProfile(paramJson.toString())
    }

    override suspend fun saveRemoteResult(response: BaseResponse) {
        if (response.checkStatus()) {
            // Only the email is kept; name, birthday and gender are not written to preferences. A
            // null email leaves the stored one as it was.
            email?.let {
                repository.preferenceHelper.setUserMail(it)
            }
        }
    }
}
