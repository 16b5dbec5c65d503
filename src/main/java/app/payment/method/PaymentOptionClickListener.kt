/*
 * Opens a payment screen chosen by the option index given at construction. It passes along the
 * receiver id taken from the owning sheet's arguments.
 */
package app.payment.method

import android.content.Intent
import android.view.View
import com.valdefen.android.ui.elrivio.ElriVioActivity
import com.valdefen.android.ui.fennefen.FenneFenActivity
import com.valdefen.android.utility.Constants

internal class PaymentOptionClickListener(
    private val paymentOption: Int,
    private val fragment: ReceiverDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        var `class`: Class<*>? = null
        // Index 0 opens ElriVioActivity and index 1 opens FenneFenActivity.
        when (paymentOption) {
            0 -> {
                `class` = ElriVioActivity::class.java
            }
            1 -> {
                `class` = FenneFenActivity::class.java
            }
        }
        val intent = Intent(fragment.context, `class`)
        // If the arguments lack the receiver id key, the value sent is -1.
        intent.putExtra(
            Constants.ArgumentsConstants.ARG_RECEIVER_ID,
            fragment.arguments?.getInt(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1)
        )
        fragment.startActivity(intent)
    }
}
