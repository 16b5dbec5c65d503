/*
 * Sends the user's email permission setting. fetchFromRemote adds emailPermission to the JSON
 * built for the email-permission request code and passes it to apiService.getNotificationList,
 * which is typed as NotificationResponse. saveRemoteResult stores nothing.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.NotificationResponse

class UpdateEmailPermissionUseCase(
    val repository: UserRepository,
    val emailPermission: String?
) : NetworkBoundRepository<NotificationResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<NotificationResponse> {
        val apiHelper = repository.apiHelperImpl
        val paramJson = apiHelper.buildRequestParams(requestCode = apiHelper.emailPermissionRequestCode)
        paramJson.addProperty("emailPermission", emailPermission)
        return apiHelper.apiService.getNotificationList(paramJson.toString())
    }

    override suspend fun saveRemoteResult(response: NotificationResponse) {
    }
}
