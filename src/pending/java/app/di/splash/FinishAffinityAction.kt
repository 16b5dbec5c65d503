package app.di.splash

import com.valdefen.android.ui.splash.SplashActivity

/**
 *
 * This action finishes current activity and clears activity stack
 */
class FinishAffinityAction(private val activity: SplashActivity.FinishCallback) : () -> Unit {
	override fun invoke() {
		// finishAffinity also finishes the activities below this one in the task that share its
		// affinity, not just the splash screen.
		activity.splashActivity.finishAffinity()
	}
}
