/*
 * Close callback that sets the session's networkEvent to true, when a session exists, and then
 * navigates back.
 */
package app.ui.updatereceiver

import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity

class LiveSessionCloseAction(private val activity: UpdateReceiverActivity) : () -> Unit {
    override fun invoke() {
        activity.userSession?.networkEvent?.value = true
        activity.onBackPressed()
    }
}
