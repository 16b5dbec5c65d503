/*
 * Checks which message BaseActivity.showError puts into its info dialog and that the dialog's
 * confirm button runs the given block. ScreenActivity is a minimal subclass whose fail() forwards
 * to showError with a block that counts confirmations. shownMessage() runs the main looper, finds
 * the dialog under BaseActivity's simple name as its tag, presses OK and returns the description
 * text. The tests cover throwable types and BaseResponse fields, including which one wins when
 * both are given.
 */
package app.ui.dialog

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import app.api.messages.ErrorMessages
import app.dialog.info.InfoDialogFragment
import com.google.gson.JsonParseException
import com.valdefen.android.data.remote.model.base.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tr.com.drarenor.valdefen.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    class ScreenActivity : BaseActivity() {
        /**
         * Incremented once per confirmed dialog, and it keeps counting across the several failures
         * within one test.
         */
        var confirmed = 0
        override fun createContentView(savedInstanceState: Bundle?): ViewGroup =
            FrameLayout(this).also { setContentView(it) }

        override fun setupViews() = Unit

        fun fail(response: BaseResponse?, throwable: Throwable?) = showError(response, throwable) { confirmed++ }
    }

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()

    /** The message of the dialog showError opened; its confirm button runs the given block. */
    private fun shownMessage(): String {
        // The dialog arrives through a fragment transaction, which only runs once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(BaseActivity::class.java.simpleName)
            as InfoDialogFragment
        dialog.fragmentInfoDialogBinding.okBtn.performClick()
        // Idled again so the confirm block has run before the test checks confirmed.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.fragmentInfoDialogBinding.desc.text.toString()
    }

    @Test
    fun aTimeoutShowsTheTimeoutMessageAndConfirmRunsTheBlock() {
        activity.fail(null, SocketTimeoutException())

        assertEquals(activity.getString(R.string.warning_timeout_desc), shownMessage())
        // Besides being shown, the timeout text is also stored in
        // ErrorMessages.unsuccessfulRequest.
        assertEquals(activity.getString(R.string.warning_timeout_desc), ErrorMessages.unsuccessfulRequest)
        assertEquals(1, activity.confirmed)
    }

    @Test
    fun failuresMapToTheirMessages() {
        val noConnection = activity.getString(R.string.warning_no_connection_desc)
        val generic = activity.getString(R.string.warning_desc)
        // Connection refused and unknown host both map to the no-connection text. A parse error
        // and any other throwable map to the generic warning.
        for ((failure, message) in listOf(
            ConnectException() to noConnection,
            UnknownHostException() to noConnection,
            JsonParseException("bad json") to generic,
            IllegalStateException() to generic
        )) {
            activity.fail(null, failure)
            // The exception's class name is the assertion message, so a failing row shows which
            // failure it was.
            assertEquals(failure.javaClass.simpleName, message, shownMessage())
        }
    }

    @Test
    fun anApiErrorShowsItsDescriptionElseItsTextElseTheGenericWarning() {
        // When a response is given, its errorDesc wins even over a timeout throwable.
        activity.fail(BaseResponse(errorText = "text", errorDesc = "Card declined"), SocketTimeoutException())
        assertEquals("Card declined", shownMessage())

        // An empty errorDesc falls back to errorText, and a response with neither falls back to
        // the generic warning.
        activity.fail(BaseResponse(errorText = "Basket is empty", errorDesc = ""), null)
        assertEquals("Basket is empty", shownMessage())

        activity.fail(BaseResponse(), null)
        assertEquals(activity.getString(R.string.warning_desc), shownMessage())
        // One confirmation per dialog shown, three in all.
        assertTrue(activity.confirmed == 3)
    }
}
