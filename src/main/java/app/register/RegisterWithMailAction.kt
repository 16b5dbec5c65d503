/*
 * Wraps a mail registration request in the registration use case and streams each result it emits
 * into the view model, which is where the screen picks it up.
 */
package app.register

import app.remote.request.RegisterUseCase
import com.valdefen.android.ui.register.RegisterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

// Registers the user with mail and publishes every result to the view model
class RegisterWithMailAction(
    val viewModel: RegisterViewModel,
    val mail: String,
    val fullname: String,
    val password: String,
    val gsmValue: String,
    val isAccepted: Boolean

) {
    suspend fun run() {
        // The use case takes the password before the full name, which differs from this class's
        // constructor order.
        RegisterUseCase(
            viewModel.userRepository,
            mail,
            password,
            fullname,
            gsmValue,
            isAccepted
        ).
        asFlow().flowOn(Dispatchers.IO).collect {
            // flowOn moves only the use case's upstream work to IO, so this collector runs in the
            // caller's coroutine context and each emission replaces loginResult.
            viewModel.loginResult.value = it
        }
    }
}
