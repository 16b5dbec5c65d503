/*
 * Runs the splash screen: two seconds after setup it asks the view model for an update check, then
 * routes on the result. The update observer either shows an update dialog or continues the startup
 * flow. That flow is a country lookup, a session refresh or direct navigation, depending on stored
 * first-run and login state. The country and login observers finish the flow by opening
 * MainActivity. Any API or network failure shows an error, and dismissing it closes the whole
 * task.
 */
package com.valdefen.android.ui.splash

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.api.base.Resource
import app.di.splash.SplashBaseActivity
import com.valdefen.android.data.remote.model.UpdateCheckResponse
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import com.valdefen.android.utility.utils.Utils
import tr.com.drarenor.valdefen.R
import tr.com.drarenor.valdefen.databinding.ActivitySplashBinding
import java.util.Locale

class SplashActivity : SplashBaseActivity() {

    lateinit var activitySplashBinding: ActivitySplashBinding

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(activitySplashBinding.getRoot())
        return activitySplashBinding.root
    }

    override fun setupViews() {

        // Handler() is bound to the calling thread's looper. The check is posted after the
        // observers below are registered, so the first result cannot be missed.
        Handler().postDelayed({
            viewModel.checkForUpdates()
        }, 2000)

        viewModel.updateCheckEvent.observe(this, Observer { baseResponse ->
            when (baseResponse) {

                is Resource.Loading<*> -> {

                }

                is Resource.Success<*> -> {

                    // A blank access token means no token is stored, so a fresh UUID is saved as
                    // the user GUID. This happens before the update status is examined.
                    if (viewModel.userRepository.getAccessToken().isBlank()) {
                        viewModel.userRepository.setUserGuid(Utils.generateUuid())
                    }

                    (baseResponse.data.body() as UpdateCheckResponse?).apply {

                        // If the activity is finishing or the body is null, nothing further
                        // happens in this branch.
                        if (!isFinishing && this != null) {
                            val alertDialog = AlertDialog.Builder(this@SplashActivity, R.style.AlertDialogTheme)
                            alertDialog.setTitle(R.string.header_guncelleme)
                            alertDialog.setMessage(errorText)

                            // 1: optional update, 2: mandatory update
                            when (updateStatus) {
                                // Status 0 and any unknown status route the same way. When
                                // isFirstRun() is false, the country lookup runs and its observer
                                // navigates. Otherwise, any stored login mode other than
                                // logged-out triggers refreshSession, and if there is none the
                                // next screen opens directly.
                                0 -> {

                                    if (viewModel.isFirstRun().not()) {
                                        viewModel.getCurrentCountry()
                                    } else {
                                        if (viewModel.isLoggedIn()) {
                                            viewModel.refreshSession()
                                        } else {
                                            openNextScreen()
                                        }
                                    }
                                }

                                1 -> {
                                    // The optional-update dialog cannot be dismissed by back or an
                                    // outside tap. Its "not now" button repeats the status 0
                                    // routing.
                                    alertDialog.setCancelable(false)
                                    alertDialog.setPositiveButton(R.string.update_btn_text, object : DialogInterface.OnClickListener {
                                        override fun onClick(p0: DialogInterface, p1: Int) {
                                            openStore()
                                        }

                                    })

                                    alertDialog.setNegativeButton(R.string.not_now_btn, object : DialogInterface.OnClickListener {
                                        override fun onClick(p0: DialogInterface, p1: Int) {

                                            if (viewModel.isFirstRun().not()) {
                                                viewModel.getCurrentCountry()
                                            } else {
                                                if (viewModel.isLoggedIn()) {
                                                    viewModel.refreshSession()
                                                } else {
                                                    openNextScreen()
                                                }
                                            }

                                        }

                                    })

                                    alertDialog.show()
                                }

                                // The mandatory-update dialog has only the store button, so the
                                // store is the only way forward from it.
                                2 -> {
                                    alertDialog.setCancelable(false)
                                    alertDialog.setPositiveButton(R.string.update_btn_text, object : DialogInterface.OnClickListener {
                                        override fun onClick(p0: DialogInterface, p1: Int) {
                                            openStore()
                                        }

                                    })

                                    alertDialog.show()
                                }

                                else -> {

                                    if (viewModel.isFirstRun().not()) {
                                        viewModel.getCurrentCountry()
                                    } else {
                                        if (viewModel.isLoggedIn()) {
                                            viewModel.refreshSession()
                                        } else {
                                            openNextScreen()
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

                is Resource.ApiFail<*> -> {
                    // Dismissing the error closes every activity in the task, not just the splash.
                    showError(baseResponse.baseResponse, null, {
                        finishAffinity()
                    })
                }


                is Resource.Failure<*> -> {
                    showError(null, baseResponse.throwable, {
                        finishAffinity()
                    })
                }

            }
        })

        // Receives the result of the session refresh. Success navigates, and Loading or any other
        // state is ignored.
        viewModel.loginEvent.observe(this, Observer { baseResponse ->
            when (baseResponse) {

                is Resource.Success<*> -> {
                    launchMain()
                }

                is Resource.ApiFail<*> -> {
                    showError(baseResponse.baseResponse, null, {
                        finishAffinity()
                    })
                }


                is Resource.Failure<*> -> {
                    showError(null, baseResponse.throwable, {
                        finishAffinity()
                    })
                }

                else -> {}

            }
        })

        // Every result except Failure, including Success, completes first-run setup: it stores the
        // device id, stores the language, refreshes the session and navigates.
        viewModel.currentCountryEvent.observe(this, Observer { baseResponse ->
            when (baseResponse) {

                is Resource.Failure<*> -> {
                    showError(null, baseResponse.throwable, {
                        finishAffinity()
                    })
                }

                else -> {
                    viewModel.userRepository.setFirstRunFinish()
                    // ANDROID_ID may come back null, in which case no device id is stored.
                    val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    androidId?.run { viewModel.userRepository.setUserDeviceId(androidId) }
                    val currentLanguage = Locale(resources.configuration.locale.getLanguage()).getLanguage()
                    viewModel.userRepository.setCurrentLanguage(currentLanguage)
                    // This is the repository's refreshSession, not the view model's login, so
                    // loginEvent plays no part on this path.
                    viewModel.userRepository.refreshSession()
                    openNextScreen()

                }

            }
        })

    }

    /**
     * Reads ARGTYPE from the launching intent's ARGBUNDLE extra. For "BASKET", MainActivity opens
     * at tabPosition 3, the bundle is not forwarded and the whole task is closed. For any other
     * type, or no type at all, the original bundle (possibly null) is forwarded and only this
     * activity finishes.
     */
    fun openNextScreen() {
        var type: String? = null
        intent.getBundleExtra("ARGBUNDLE")?.apply {
            type = getString("ARGTYPE")
        }

        type?.let {
            when (type) {

                "BASKET" -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("tabPosition", 3)
                        // Inside apply, startActivity(this) passes the Intent, while
                        // finishAffinity resolves to the activity.
                        startActivity(this)
                        finishAffinity()
                    }
                }

                else -> {
                    Intent(this, MainActivity::class.java).apply {
                        putExtra("ARGBUNDLE", intent.getBundleExtra("ARGBUNDLE"))
                        startActivity(this)
                        finish()
                    }
                }
            }
        } ?: run {
            Intent(this, MainActivity::class.java).apply {
                putExtra("ARGBUNDLE", intent.getBundleExtra("ARGBUNDLE"))
                startActivity(this)
                finish()
            }
        }


    }

    private fun launchMain() {
        openNextScreen()
    }

    /**
     * Tries the market: URI first. If no app can handle it, falls back to the web store page.
     * After a successful launch the task is closed. If both launches fail, the exception is
     * reported and no navigation happens.
     */
    private fun openStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"))
            startActivity(intent)
            finishAffinity()
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.example.app")
                    )
                )
                finishAffinity()
            } catch (e: Exception) {
                CrashlyticsUtil.reportException(e)
            }

        }
    }

    /**
     * Obtained lazily on first access and scoped to this activity, so the instance survives
     * configuration changes.
     */
    private val viewModel: SplashViewModel by viewModels()

}
