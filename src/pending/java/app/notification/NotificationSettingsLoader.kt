package app.notification

import app.remote.request.NotificationRequest
import com.valdefen.android.ui.notification.NotificationViewModel
import f.m.a.v0.w
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

// loads the notification settings on the IO dispatcher and posts each result to notificationLiveData
suspend fun NotificationViewModel.NotificationSettingsLoader() {
  // Each value from the request flow is posted to notificationLiveData as it arrives.
  w.L(NotificationRequest(userRepository).asFlow(), Dispatchers.IO)
    .collect { notificationLiveData.set(it) }

}
