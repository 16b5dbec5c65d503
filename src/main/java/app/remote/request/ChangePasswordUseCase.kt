/*
 * Sends a password change and, on success, keeps the new password locally. fetchFromRemote adds
 * the old, new and repeated password to the common request JSON built for the change-password
 * request code and posts it as a string. saveRemoteResult stores newPassword only when checkStatus
 * passes on the response.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.ChangePasswordResponse
import com.valdefen.android.utility.extensions.checkStatus

class ChangePasswordUseCase(
    val repository: UserRepository,
    val newPassword: String?,
    val oldPassword: String?,
    val rePassword: String?
) : NetworkBoundRepository<ChangePasswordResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<ChangePasswordResponse> {
        val apiHelper = repository.apiHelperImpl
        val paramJson = apiHelper.buildRequestParams(requestCode = apiHelper.changePasswordRequestCode)
        paramJson.addProperty("oldPassword", oldPassword)
        paramJson.addProperty("newPassword", newPassword)
        paramJson.addProperty("rePassword", rePassword)
        return apiHelper.apiService.changePassword(paramJson.toString())
    }

    override suspend fun saveRemoteResult(response: ChangePasswordResponse) {
        if (response.checkStatus()) {
            // A null newPassword leaves the stored password unchanged, even after a successful
            // answer.
            newPassword?.let {
                repository.preferenceHelper.setUserPassword(it)
            }
        }
    }
}
