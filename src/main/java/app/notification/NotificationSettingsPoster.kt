package app.notification

import kotlinx.coroutines.flow.flowOn

import app.remote.request.UpdateEmailPermissionUseCase
import com.valdefen.android.ui.notification.NotificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

// sends the permission on the IO dispatcher and posts each result to updateLiveData
suspend fun NotificationViewModel.NotificationSettingsPoster(permission: String?) {
  // The permission may be null and is passed on unchanged; each emitted result is posted to
  // updateLiveData.
  UpdateEmailPermissionUseCase(userRepositoryImpl, permission).asFlow().flowOn(Dispatchers.IO)
    .collect { updateLiveData.value = it }
}
