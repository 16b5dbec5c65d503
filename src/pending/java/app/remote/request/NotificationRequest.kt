package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.NotificationResponse

class NotificationRequest(
    private val owner: UserRepository,
) : NetworkBoundRepository<NotificationResponse, Unit>() {

    override suspend fun fetchFromRemote(): NotificationResponse {
        val apiHelper = owner.apiHelper
        val json = apiHelper.createRequestJson(apiHelper.notificationsMethod)
        return apiHelper.apiService.getNotifications(json.toString())
    }

    override suspend fun handleResponse(data: NotificationResponse) = Unit
}
