/*
 * Types into LoginActivity's e-mail and password fields, presses the login button and reads the
 * texts of the warning dialog that appears, using AppStart to start the activity, let time pass
 * and collect view texts. warningFor dismisses the dialog and runs AppStart for another 300 ms
 * before returning, so the next call finds its own dialog as the last DialogFragment. The test
 * checks that a malformed e-mail is reported before an empty password, and that only one warning
 * shows at a time.
 */
package com.valdefen.android.ui.login

import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.valdefen.android.app.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

/** The login form's checks: the e-mail's format first, then a non-empty password, one warning at a time. */
@RunWith(RobolectricTestRunner::class)
class LoginFormTest {

    @After
    fun close() = AppStart.close()

    private fun warningFor(login: LoginActivity, email: String, password: String): List<String> {
        login.findViewById<EditText>(R.id.emailEt).setText(email)
        login.findViewById<EditText>(R.id.passwordEt).setText(password)
        login.findViewById<android.view.View>(R.id.loginBtn).performClick()
        AppStart.runFor(500)
        // last() takes the most recently added DialogFragment, and it throws if none was shown,
        // which fails the test.
        val dialog = login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // The texts are read before dismiss, while the dialog's window still exists.
        val texts = AppStart.texts(dialog.dialog!!.window!!.decorView)
        dialog.dismiss()
        AppStart.runFor(300)
        return texts
    }

    @Test
    fun badEmailIsRefusedBeforeAnEmptyPassword() {
        val app = RuntimeEnvironment.getApplication()
        val login = AppStart.start(Intent(app, LoginActivity::class.java)) as LoginActivity

        val badEmail = warningFor(login, "not-an-email", "")
        assertTrue(badEmail.toString(), badEmail.contains(app.getString(R.string.warning_validate_email)))

        val emptyPassword = warningFor(login, "demo@valdefen.test", "")
        assertTrue(emptyPassword.toString(), emptyPassword.contains(app.getString(R.string.warning_empty_password_desc)))
        // With a well-formed address, the e-mail check passes and only the password warning
        // remains.
        assertTrue(!emptyPassword.contains(app.getString(R.string.warning_validate_email)))
    }
}
