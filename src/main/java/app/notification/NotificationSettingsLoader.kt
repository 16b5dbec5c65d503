package app.notification

import kotlinx.coroutines.flow.flowOn

import app.remote.request.NotificationRequest
import com.valdefen.android.ui.notification.NotificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

// loads the notification settings on the IO dispatcher and posts each result to notificationLiveData
suspend fun NotificationViewModel.NotificationSettingsLoader() {
  // Each value from the request flow is posted to notificationLiveData as it arrives.
  NotificationRequest(userRepositoryImpl).asFlow().flowOn(Dispatchers.IO)
    .collect { notificationLiveData.value = it }

}
