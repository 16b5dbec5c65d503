/*
 * Backs the profile screen with two one-shot events that the activity observes: profileEvent for
 * loading and updateEvent for saving. Each request runs in viewModelScope, so it is cancelled when
 * the ViewModel is cleared.
 */
package com.valdefen.android.ui.profile

import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.valdefen.android.data.remote.model.ProfileInfoResponse
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import kotlinx.coroutines.launch
import app.profile.tasks.getProfileInfo
import app.profile.tasks.postProfileInfo

class ProfileViewModel(val userRepositoryImpl: UserRepository) : BaseScreen() {
    val profileEvent = SingleLiveEvent<Resource<ProfileInfoResponse>>()
    val updateEvent = SingleLiveEvent<Resource<BaseResponse>>()
    /**
     * Recomputed on every read. It returns the stored Facebook id only when a current Facebook
     * access token exists and has not expired, otherwise null.
     */
    val facebookToken: String?
        get() {
            val accessToken = AccessToken.getCurrentAccessToken()
            val isLoggedIn = accessToken != null && !accessToken.isExpired
            return if (isLoggedIn) {
                userRepositoryImpl.preferenceHelper.getFacebookId()
            } else {
                null
            }
        }

    fun getProfileInfoResponse() {
        viewModelScope.launch {
            getProfileInfo()
        }
    }

    fun updateProfileInfoResponse(name: String, email: String, birthday: String, gender: String) {
        viewModelScope.launch {
            postProfileInfo(name, email, birthday, gender)
        }
    }
}
