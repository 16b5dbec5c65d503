/*
 * When run, calls i(true) on the live session's error event and then goes back from the order
 * detail screen that the observer holds.
 */
package app.order.detail

import com.valdefen.android.ui.orderdetail.OrderDetailActivity

class SessionEndAction(private val holder: OrderDetailActivity.ResultObserver) : Function0<Unit> {
    override fun invoke() {
        holder.activity.liveSession.errorEvent.i(true)
        holder.activity.onBackPressed()
    }
}
