package app.di.splash

import kotlinx.coroutines.flow.flowOn
import app.remote.request.UpdateCheckRequest
import com.valdefen.android.ui.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * This method triggers request which checks if there is a new update for app
 */
suspend fun SplashViewModel.checkForUpdates() {
	// Collecting suspends the caller until the request flow completes; the work runs on
	// Dispatchers.IO.
	UpdateCheckRequest(userRepository).asFlow().flowOn(Dispatchers.IO).also { flow ->
		flow.collect {
			// Every state is forwarded in emit order, failures included.
			updateCheckEvent.value = it
		}
	}
}
