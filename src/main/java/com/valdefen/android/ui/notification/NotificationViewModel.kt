/*
 * Holds the repository and two single-delivery event streams that the notification screen
 * observes, one for loading and one for updating settings. It returns the stored Facebook id only
 * while the SDK reports a current, unexpired token.
 */
package com.valdefen.android.ui.notification

import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import com.facebook.AccessToken
import com.valdefen.android.data.remote.model.NotificationResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class NotificationViewModel(
    val userRepositoryImpl: UserRepository,
) : BaseScreen() {

    fun getFacebookUserId(): String? {
        val token = AccessToken.getCurrentAccessToken()
        return if (token == null ||
            token.isExpired
        ) {
            null
        } else {
            userRepositoryImpl.preferenceHelper.getFacebookId()
        }
    }

    val notificationLiveData = SingleLiveEvent<Resource<NotificationResponse>>()
    val updateLiveData = SingleLiveEvent<Resource<NotificationResponse>>()
}
