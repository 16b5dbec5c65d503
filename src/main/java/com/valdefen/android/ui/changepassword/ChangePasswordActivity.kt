/*
 * Shows a screen for changing the account password. `setupViews` fetches the account's password
 * state and picks the avatar. It decides from the reply whether the current-password field is
 * needed, checks the form on OK and submits it. `createContentView` must run before `setupViews`,
 * because `setupViews` reads the binding it sets. Two results from the view model drive the
 * screen: `changePasswordResult` comes from the initial fetch and `baseResult` from the submit.
 */
package com.valdefen.android.ui.changepassword

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.valdefen.android.utility.extensions.loadImage
import app.changepassword.coroutines.ChangePasswordBaseActivity
import app.changepassword.coroutines.getChangePassword
import app.changepassword.coroutines.postChangePassword
import app.api.base.Resource
import tr.com.drarenor.valdefen.databinding.ActivityChangePasswordBinding
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

class ChangePasswordActivity : ChangePasswordBaseActivity() {

    /**
     * Any read before `createContentView` assigns it throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var changePasswordBinding: ActivityChangePasswordBinding

    val viewModel: ChangePasswordViewModel by viewModels()

    override fun setupViews() {
        val model = viewModel
        // The fetch runs in the view model's scope, so it is not tied to this activity's
        // lifecycle, and its outcome arrives through `changePasswordResult`.
        model.viewModelScope.launch {
            model.getChangePassword()
        }
        // Facebook users get their profile picture instead of the default icon
        if (viewModel.userRepositoryImpl.getLoggedInMode() == Constants.App.LoggedInMode.LOGGED_IN_MODE_FB) {
            // `facebookUserId` returns null when there is no Facebook access token or it has
            // expired, so such users fall back to the default icon.
            if (!viewModel.facebookUserId().isNullOrEmpty()) {
                changePasswordBinding.iconIV.visibility = View.GONE
                changePasswordBinding.profileIV.visibility = View.VISIBLE
                val facebookImage = String.format(
                    "https://graph.facebook.com/%s/picture?type=large",
                    viewModel.facebookUserId()
                )
                changePasswordBinding.profileIV.loadImage(facebookImage)
            } else {
                changePasswordBinding.iconIV.visibility = View.VISIBLE
                changePasswordBinding.profileIV.visibility = View.GONE
            }
        } else {
            changePasswordBinding.iconIV.visibility = View.VISIBLE
            changePasswordBinding.profileIV.visibility = View.GONE
        }

        viewModel.changePasswordResult.observe(this, Observer {
            // Every state hides the progress first, and a `Loading` state then shows it again.
            hideProgress()
            when (it) {
                is Resource.Success -> {
                    // The flags are compared as strings, and a null body makes both checks false,
                    // so neither branch runs. For example, hasEmail "true" with hasPassword
                    // "false" hides the current-password field.
                    if (it.data.body()?.hasEmail.equals("true") && it.data.body()?.hasPassword.equals("false")) {
                        changePasswordBinding.currentPasswordEt.visibility = View.GONE
                    } else if (it.data.body()?.hasEmail.equals("false") && it.data.body()?.hasPassword.equals("false")) {
                        showWarning(
                            null,
                            getString(R.string.warning_save_email_desc),
                            null,
                            { onBackPressed() }
                        )
                    }
                }
                is Resource.Loading -> showProgress()
                is Resource.ApiFail -> showError(it.baseResponse, null, { onBackPressed() })
                is Resource.Failure -> showError(null, it.throwable, { onBackPressed() })
            }
        })
        changePasswordBinding.backBtn.setOnClickListener { onBackPressed() }
        changePasswordBinding.okBtn.setOnClickListener {
            // The current password is only required while its field is visible. When the field is
            // hidden, an empty string is sent as the current password.
            if (changePasswordBinding.currentPasswordEt.visibility == View.VISIBLE) {
                if (changePasswordBinding.currentPasswordEt.text.toString().isEmpty()) {
                    showWarning(null, getString(R.string.warning_not_empty_password), null, { })
                    return@setOnClickListener
                }
            }
            if (changePasswordBinding.passwordEt.text.toString().isEmpty()) {
                showWarning(null, getString(R.string.warning_not_empty_new_password), null, { })
            } else if (changePasswordBinding.passwordRepeatEt.text.toString().isEmpty()) {
                showWarning(null, getString(R.string.warning_not_validate_new_password), null, { })
            } else {
                val passwordModel = viewModel
                // The text is read on the main thread before the coroutine starts, so the request
                // uses the values present at the tap.
                val currentPassword = changePasswordBinding.currentPasswordEt.text.toString()
                val newPassword = changePasswordBinding.passwordEt.text.toString()
                val rePassword = changePasswordBinding.passwordRepeatEt.text.toString()
                passwordModel.viewModelScope.launch {
                    passwordModel.postChangePassword(currentPassword, newPassword, rePassword)
                }
            }
        }

        // A successful submit closes the screen. Errors use an empty callback, so the form stays
        // open for another try.
        viewModel.baseResult.observe(this, Observer {
            hideProgress()
            when (it) {
                is Resource.Success -> onBackPressed()
                is Resource.Loading -> showProgress()
                is Resource.ApiFail -> showError(it.baseResponse, null, { })
                is Resource.Failure -> showError(null, it.throwable, { })
            }
        })
    }

    /**
     * This inflates the binding, sets it as the content and returns the same root view to the
     * caller.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        changePasswordBinding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(changePasswordBinding.root)
        return changePasswordBinding.root
    }
}
