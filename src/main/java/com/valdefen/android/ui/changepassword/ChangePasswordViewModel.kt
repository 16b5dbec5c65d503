/*
 * Holds the repository and two one-shot result events that the change-password activity observes.
 * It also gives the Facebook ID only while a valid access token exists.
 */
package com.valdefen.android.ui.changepassword

import com.facebook.AccessToken
import app.api.base.Resource
import app.remote.request.UserRepository
import com.valdefen.android.data.remote.model.ChangePasswordResponse
import com.valdefen.android.data.remote.model.base.BaseResponse
import app.ui.base.BaseScreen
import com.valdefen.android.utility.event.SingleLiveEvent

class ChangePasswordViewModel(
    val userRepositoryImpl: UserRepository
) : BaseScreen() {

    /**
     * `changePasswordResult` carries the initial fetch, and `baseResult` carries the submit result
     * with the same type.
     */
    val changePasswordResult = SingleLiveEvent<Resource<ChangePasswordResponse>>()
    val baseResult = SingleLiveEvent<Resource<ChangePasswordResponse>>()

    fun facebookUserId(): String? {
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        // The stored Facebook ID is returned only when the current token is non-null and
        // unexpired; otherwise this returns null.
        return if (currentAccessToken != null && !currentAccessToken.isExpired) userRepositoryImpl.preferenceHelper.getFacebookId() else null
    }
}
