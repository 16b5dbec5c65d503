/*
 * Handles the register screen's buttons through one listener, selected by an integer code given at
 * construction. The Facebook code reuses a current, unexpired Facebook token directly; otherwise
 * it triggers the Facebook login button, whose callback in RegisterActivity carries the flow on.
 * The register code checks the form fields in a fixed order and shows only the first failing
 * rule's warning. It calls registerWithMail only when every check passes. Results of both paths
 * come back through the view model's loginResult, which RegisterActivity observes.
 */
package com.valdefen.android.ui.register

import android.view.View
import com.facebook.AccessToken
import com.valdefen.android.utility.utils.Utils
import tr.com.drarenor.valdefen.R

/**
 * Click listener shared by the register screen buttons:
 * 0 = Facebook, 1 = register, 2 and 3 = back.
 */
class RegisterClickHandler(
    private val action: Int,
    private val host: RegisterActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val token = AccessToken.getCurrentAccessToken()
                // A missing or expired token starts a fresh login through the Facebook button's
                // own click handling.
                if (token == null || token.isExpired) {
                    host.activityRegisterBinding.fbLoginButton.callOnClick()
                } else {
                    host.accessToken = token.token
                    host.viewModel.registerWithToken(token.token)
                }
            }

            1 -> {
                var isNameValid = false
                val name = host.activityRegisterBinding.nameEt.text.toString()
                // Names under three characters are rejected before the word check runs.
                if (name.isNotEmpty() && name.length >= 3) {
                    // Example: "  Ab   Cd " trims to "Ab   Cd", then collapses to "Ab Cd", which
                    // contains a space and is valid; "Abc" has no space and is invalid.
                    val token: String = name.trim().trim { it <= ' ' }
                    val cleanString: String = token.replace(Regex("\\s+"), " ")
                    // A full name needs at least two words
                    isNameValid = cleanString.contains(" ", false)
                }
                when {
                    !isNameValid -> {
                        host.showWarning(
                            null,
                            host.getString(R.string.register_name_error),
                            null
                        ) {}
                    }
                    // The email format test is left to Utils.isValidEmail.
                    host.activityRegisterBinding.emailEt.text.toString().isEmpty() || !Utils.isValidEmail(
                        host.activityRegisterBinding.emailEt.text.toString()
                    ) -> {
                        host.showWarning(
                            null,
                            host.getString(R.string.register_email_short_error),
                            null
                        ) {}
                    }
                    // Passwords need at least four characters; the length test already covers the
                    // empty case.
                    host.activityRegisterBinding.passwordEt.text.toString().isEmpty() ||
                            host.activityRegisterBinding.passwordEt.text.toString().length < 4 -> {
                        host.showWarning(
                            null,
                            host.getString(R.string.register_password_short_error),
                            null
                        ) {}
                    }
                    host.activityRegisterBinding.passwordRepeatEt.text.toString() != host.activityRegisterBinding.passwordEt.text.toString() -> {
                        host.showWarning(
                            null,
                            host.getString(R.string.register_password_not_match_error),
                            null
                        ) {}
                    }
                    // The personal-data consent box is mandatory, while marketingCheck only sets
                    // promotionsAllowed.
                    !host.activityRegisterBinding.kvkkCheck.isChecked -> {
                        host.showWarning(
                            null,
                            host.getString(R.string.protection_of_personal_data_error_message),
                            null
                        ) {}
                    }
                    else -> {
                        // Validation used a trimmed copy of the name, but the raw field text is
                        // sent; the fourth argument is passed as an empty string.
                        host.viewModel.registerWithMail(
                            host.activityRegisterBinding.emailEt.text.toString(),
                            host.activityRegisterBinding.nameEt.text.toString(),
                            host.activityRegisterBinding.passwordEt.text.toString(),
                            "",
                            promotionsAllowed = host.activityRegisterBinding.marketingCheck.isChecked
                        )
                    }
                }
            }

            // Both codes act the same way and leave through the activity's back handling.
            2, 3 -> host.onBackPressed()
        }
    }
}
