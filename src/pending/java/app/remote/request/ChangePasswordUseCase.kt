package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.base.BaseResponse
import logging.ViewUtils

class ChangePasswordUseCase(
    val repository: UserRepository,
    val newPassword: String?,
    val oldPassword: String?,
    val rePassword: String?
) : NetworkBoundRepository<BaseResponse>() {

    override suspend fun fetchFromRemote(): BaseResponse {
        val apiHelper = repository.apiHelperImpl
        val paramJson = apiHelper.buildRequestParams(requestCode = apiHelper.changePasswordRequestCode)
        paramJson.e("oldPassword", oldPassword)
        paramJson.e("newPassword", newPassword)
        paramJson.e("rePassword", rePassword)
        return apiHelper.apiService.changePassword(paramJson.toString())
    }

    override suspend fun handleResponse(response: BaseResponse) {
        if (ViewUtils.isSuccessful(response)) {
            newPassword?.let {
                repository.preferenceHelper.setUserPassword(it)
            }
        }
    }
}
