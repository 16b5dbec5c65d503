/*
 * Screen that sends a password-reset request for an email address and reports the outcome. The
 * button checks the email locally, then launches the ViewModel's forgotPassword call in
 * viewModelScope. Results arrive through responseEvent, whose observer drives the progress
 * indicator and picks either a success dialog or an error display. The companion functions give
 * static entry points for showing the success dialog and for going back.
 */
package com.valdefen.android.ui.forgotpassword

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import tr.com.drarenor.valdefen.databinding.ActivityForgotPasswordBinding
import app.forgotpassword.ForgotPasswordCallback
import app.forgotpassword.forgotPassword
import app.dialog.info.InfoDialogFragment
import app.forgotpassword.ForgotPasswordActivityBase
import com.valdefen.android.utility.utils.Utils
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

class ForgotPasswordActivity : ForgotPasswordActivityBase() {

    val viewModel by viewModels<ForgotPasswordViewModel>()
    lateinit var activityForgotPasswordBinding: ActivityForgotPasswordBinding

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activityForgotPasswordBinding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(activityForgotPasswordBinding.root)
        return activityForgotPasswordBinding.root
    }

    override fun setupViews() {

        activityForgotPasswordBinding.forgotPasswordBtn.setOnClickListener {

            // An invalid address shows a warning and returns before any request is launched.
            if (!Utils.isValidEmail(activityForgotPasswordBinding.emailEt.text.toString())) {
                showWarning(
                        null,
                        getString(R.string.warning_validate_email),
                        null
                ) {}
                return@setOnClickListener
            }

            val email = activityForgotPasswordBinding.emailEt.text.toString()
            // viewModelScope ties the request to the ViewModel, so it keeps running when the
            // activity is recreated, unlike a request in the activity's own lifecycle scope.
            viewModel.viewModelScope.launch {
                viewModel.forgotPassword(email)
            }
        }

        // Every result first hides the progress indicator, and a Loading result then shows it
        // again. Progress therefore stays visible only while the latest state is Loading.
        viewModel.responseEvent.observe(this) { result ->

            hideProgress()

            when (result) {

                is Resource.Success -> {
                    showMessageDialog(
                            this,
                            getString(R.string.default_success_header),
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml(getString(R.string.forgot_password_response_desc), Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                @Suppress("DEPRECATION")
                                Html.fromHtml(getString(R.string.forgot_password_response_desc))
                            }
                    )
                }

                is Resource.Failure -> {
                    showError(null, result.throwable) {}
                }

                is Resource.ApiFail -> {
                    showError(result.baseResponse, null) {}
                }

                is Resource.Loading -> {
                    showProgress()
                }

            }

        }

        activityForgotPasswordBinding.backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    companion object {

        @JvmStatic
        fun showMessageDialog(
                activity: ForgotPasswordActivity,
                title: String,
                message: Spanned
        ) {

            // No dialog is shown once the activity is finishing, so a result that arrives after
            // leaving the screen is dropped.
            if (!activity.isFinishing) {
                InfoDialogFragment.newInstance(
                        title,
                        message.toString(),
                        R.drawable.ic_warning_with_bg,
                        ForgotPasswordCallback(activity),
                        false
                ).show(activity.supportFragmentManager, "BaseActivity")
            }
        }

        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun goBack(activity: ForgotPasswordActivity) {
            activity.onBackPressed()
        }

    }
}
