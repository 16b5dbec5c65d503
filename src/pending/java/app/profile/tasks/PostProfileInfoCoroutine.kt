package app.profile.tasks

import app.inapp.v0.CoroutineUtils
import app.remote.request.UpdateProfileUseCase
import com.valdefen.android.ui.profile.ProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * Sends the edited profile on the IO dispatcher and suspends until the flow completes. Each
 * emitted result goes to updateEvent; postValue may deliver only the latest if several arrive
 * before observers run.
 */
suspend fun ProfileViewModel.postProfileInfo(firstName: String,
                                             lastName: String,
                                             email: String,
                                             phone: String) {
    CoroutineUtils.flowOnDispatcher(
        UpdateProfileUseCase(
            userRepository, lastName, firstName, email, phone
        )
            .asFlow(),
        Dispatchers.IO
    )
        .collect {
            updateEvent.postValue(it)
        }

}
