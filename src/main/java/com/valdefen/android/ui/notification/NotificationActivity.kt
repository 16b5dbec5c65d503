/*
 * Shows the user's email notification permission as a switch and saves it only when the user
 * changes it. The binding is lateinit and is set in createContentView, so setupViews depends on
 * that having run first. setupViews picks the avatar, wires the buttons, starts the settings load
 * in the view model's scope and observes two event streams. A loaded result sets both the switch
 * and the emailPermitted baseline, and a confirmed update closes the screen. Any error shows a
 * dialog whose callback also leaves the screen.
 */
package com.valdefen.android.ui.notification

import com.valdefen.android.utility.extensions.loadImage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.notification.NotificationActivityBase
import app.notification.NotificationSettingsLoader
import app.notification.NotificationSettingsPoster
import tr.com.drarenor.valdefen.databinding.ActivityNotificationBinding
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.launch
import com.valdefen.android.utility.extensions.checkStatus

class NotificationActivity : NotificationActivityBase() {
    /**
     * The view model comes from the activity's own store, so the same instance, and its coroutine
     * scope, survives configuration changes.
     */
    private val viewModelLazy = ViewModelLazy(NotificationViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    val viewModel get() = viewModelLazy.value
    lateinit var activityNotificationBinding: ActivityNotificationBinding
    /**
     * Holds the value from the last confirmed load and stays false until then, so pressing OK
     * early with the switch off just leaves the screen.
     */
    private var emailPermitted = false
    override fun createContentView(bundle: Bundle?): ViewGroup {
        activityNotificationBinding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(activityNotificationBinding.root)
        return activityNotificationBinding.root
    }

    override fun setupViews() {
        // The profile picture is shown only in Facebook login mode with a non-empty id, and
        // getFacebookUserId returns null unless a current, unexpired token exists. Every other
        // case falls back to the generic icon.
        if (viewModel.userRepositoryImpl.getLoggedInMode() == Constants.App.LoggedInMode.LOGGED_IN_MODE_FB && !viewModel.getFacebookUserId().isNullOrEmpty()) {
            activityNotificationBinding.iconIV.visibility = View.GONE
            activityNotificationBinding.profileIV.visibility = View.VISIBLE
            // The Facebook id fills the single %s placeholder of the Graph picture address.
            val url = String.format("https://graph.facebook.com/%s/picture?type=large", viewModel.getFacebookUserId())
            activityNotificationBinding.profileIV.loadImage(url)
        } else {
            activityNotificationBinding.iconIV.visibility = View.VISIBLE
            activityNotificationBinding.profileIV.visibility = View.GONE
        }
        // Saves only when the switch differs from the loaded setting; otherwise just leaves the screen.
        activityNotificationBinding.okBtn.setOnClickListener {
            if (emailPermitted != activityNotificationBinding.permissionSC.isChecked) {
                with(viewModel) {
                    // The switch is sent as "1" when on and "0" when off, and the result is
                    // handled only by the updateLiveData observer below.
                    viewModelScope.launch { NotificationSettingsPoster(if (activityNotificationBinding.permissionSC.isChecked) "1" else "0") }
                }
            } else {
                onBackPressed()
            }
        }

        viewModel.updateLiveData.observe(this) {
            // Progress is hidden on every event and shown again only for Loading, so the spinner
            // always follows the latest state.
            hideProgress()
            when (it) {
                is Resource.ApiFail -> {
                    showError(it.baseResponse, null) {
                        onBackPressed()
                    }
                }
                is Resource.Failure -> {
                    showError(null, it.throwable) {
                        onBackPressed()
                    }
                }
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success -> {
                    // The screen closes only on a confirmed status, so a null body or a failed
                    // check leaves it open with no message.
                    if (it.data.body()?.checkStatus() == true) {
                        onBackPressed()
                    }
                }
            }
        }

        with(viewModel) {
            viewModelScope.launch { NotificationSettingsLoader() }
        }
        viewModel.notificationLiveData.observe(this) {
            hideProgress()
            when (it) {
                is Resource.ApiFail -> {
                    showError(it.baseResponse, null) {
                        onBackPressed()
                    }
                }
                is Resource.Failure -> {
                    showError(null, it.throwable) {
                        onBackPressed()
                    }
                }
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success -> {
                    if (it.data.body()?.checkStatus() == true) {
                        // A body whose emailPermission is "true" turns the switch on, and anything
                        // else, including a null body, turns it off. Baseline and switch therefore
                        // match, so OK right after loading just goes back.
                        emailPermitted = it.data.body()?.emailPermission.equals("true")
                        activityNotificationBinding.permissionSC.isChecked = it.data.body()?.emailPermission.equals("true")
                    }
                }
            }
        }

        activityNotificationBinding.backBtn.setOnClickListener { onBackPressed() }
    }
}
