/*
 * Runs a profile update flow on the IO dispatcher and posts each value to updateEvent, suspending
 * until the flow ends.
 */
package app.profile.tasks

import kotlinx.coroutines.flow.flowOn

import app.remote.request.UpdateProfileUseCase
import com.valdefen.android.ui.profile.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

suspend fun ProfileViewModel.postProfileInfo(name: String,
                                             email: String,
                                             birthday: String,
                                             gender: String) {
    // The use case takes email before name, which is a different order from this function's
    // parameters.
    UpdateProfileUseCase(
            userRepositoryImpl, email, name, birthday, gender
        )
            .asFlow().flowOn(Dispatchers.IO)
        .collect {
            updateEvent.postValue(it)
        }

}
