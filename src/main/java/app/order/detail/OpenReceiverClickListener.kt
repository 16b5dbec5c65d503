/*
 * Handles a click by opening the receiver-update screen for this order. The intent carries the
 * receiver's id from the detail response and the activity's current order transaction id.
 */
package app.order.detail

import android.content.Intent
import android.view.View
import com.valdefen.android.data.remote.model.order.OrderDetailResponse
import com.valdefen.android.ui.orderdetail.OrderDetailActivity
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity
import com.valdefen.android.utility.Constants

class OpenReceiverClickListener(private val activity: OrderDetailActivity, private
val response: OrderDetailResponse) : View.OnClickListener {
    override fun onClick(view: View?) {
        Intent(activity, UpdateReceiverActivity::class.java).apply {
            // When the response has no receiver, the null safe call makes the extra null rather
            // than skipping it.
            putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, response.receiver?.id)
            putExtra(Constants.ArgumentsConstants.ARG_ORDER_TRANSCATION_ID, activity.orderTransactionId)
            activity.startActivity(this)
        }
    }
}
