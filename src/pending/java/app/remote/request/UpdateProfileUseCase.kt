package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.base.BaseResponse
import logging.ViewUtils

class UpdateProfileUseCase(
    val repository: UserRepository,
    val email: String?,
    val name: String?,
    val birthday: String?,
    val gender: String?
) : NetworkBoundRepository<BaseResponse>() {

    override suspend fun fetchFromRemote(): BaseResponse {
        val apiHelper = repository.apiHelperImpl
        val paramJson = apiHelper.buildRequestParams(requestCode = apiHelper.updateProfileRequestCode)
        paramJson.e("name", name)
        paramJson.e("email", email)
        paramJson.e("birthday", birthday)
        paramJson.e("gender", gender)
        return apiHelper.apiService.updateProfile(paramJson.toString())
    }

    override suspend fun handleResponse(response: BaseResponse) {
        if (ViewUtils.isSuccessful(response)) {
            email?.let {
                repository.preferenceHelper.setUserMail(it)
            }
        }
    }
}
