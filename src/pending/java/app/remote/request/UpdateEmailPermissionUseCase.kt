package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.NotificationResponse

class UpdateEmailPermissionUseCase(
    val repository: UserRepository,
    val emailPermission: String?
) : NetworkBoundRepository<NotificationResponse>() {

    override suspend fun fetchFromRemote(): NotificationResponse {
        val apiHelper = repository.apiHelperImpl
        val paramJson = apiHelper.buildRequestParams(requestCode = apiHelper.emailPermissionRequestCode)
        paramJson.e("emailPermission", emailPermission)
        return apiHelper.apiService.getNotificationList(paramJson.toString())
    }

    override suspend fun handleResponse(response: NotificationResponse) {
    }
}
