/*
 * Runs the profile-info request flow on the IO dispatcher and posts each value to profileEvent,
 * suspending until the flow completes.
 */
package app.profile.tasks

import kotlinx.coroutines.flow.flowOn

import app.remote.request.ProfileInfoRequest
import com.valdefen.android.ui.profile.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

suspend fun ProfileViewModel.getProfileInfo() {
    ProfileInfoRequest(userRepositoryImpl).asFlow().flowOn(Dispatchers.IO)
        .collect {
            profileEvent.postValue(it)
        }
}
