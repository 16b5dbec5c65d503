/*
 * Dialog listener that, when the info dialog is confirmed, sends the forgot-password activity back
 * through ForgotPasswordActivity.goBack.
 */
package app.forgotpassword

import app.dialog.info.InfoDialogFragment.InfoDialogListener
import com.valdefen.android.ui.forgotpassword.ForgotPasswordActivity

class ForgotPasswordCallback(private val activity: ForgotPasswordActivity) : InfoDialogListener {
    override fun onConfirm() {
        ForgotPasswordActivity.goBack(this.activity)
    }
}
