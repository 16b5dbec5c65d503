/*
 * Asks the user to confirm cancelling an order, then sends the cancel request for the order's
 * transaction and posts each result to the detail screen's view model. A click only shows a
 * warning dialog with a yes button, and only its confirm callback starts the request. The request
 * flow runs on the IO dispatcher inside the view model's scope.
 */
package app.order.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import app.remote.request.TransactionRequest
import app.dialog.info.InfoDialogFragment
import com.valdefen.android.data.remote.model.order.OrderDetailResponse
import com.valdefen.android.ui.orderdetail.OrderDetailActivity
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R
import kotlinx.coroutines.Dispatchers

class CancelOrderClickListener(private val activity: OrderDetailActivity, private
val response: OrderDetailResponse) : View.OnClickListener {
    override fun onClick(view: View?) {
        InfoDialogFragment.newInstanceWithButton(
            activity.getString(R.string.warning_title), activity.getString(R.string.warning_cancel_order_desc),
            R.drawable.ic_warning_with_bg, activity.getString(R.string.yes_text),
            object : InfoDialogFragment.InfoDialogListener {
                override fun onConfirm() {
                    val model = activity.viewModel
                    // When the transaction or its id is null, toString() on the nullable value
                    // gives the text "null", and that text is what gets sent as the order id.
                    val orderId = response.transaction?.id.toString()
                    // The request is launched in viewModelScope, so it keeps running after the
                    // dialog closes and is cancelled only when the view model is cleared.
                    model.viewModelScope.launch {
                       TransactionRequest(model.userRepository, orderId)
                            .asFlow().flowOn(Dispatchers.IO).collect {
                                // postValue can be called from any thread and hands the value to
                                // observers on the main thread.
                                model.cancelResult.postValue(it)
                            }
                    }
                }
            }, true)
            .show(activity.supportFragmentManager, OrderDetailActivity::class.java.simpleName)
    }
}
