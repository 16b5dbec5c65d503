/*
 * Requests the notification list, sending only the base parameters built for notificationsMethod,
 * serialized to a string. The save step is a no-op, so nothing is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.NotificationResponse

class NotificationRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<NotificationResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<NotificationResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.notificationsMethod)
        return apiHelper.apiService.getNotifications(json.toString())
    }

    override suspend fun saveRemoteResult(data: NotificationResponse) = Unit
}
