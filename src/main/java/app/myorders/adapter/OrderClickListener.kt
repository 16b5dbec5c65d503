/*
 * Turns a view click into a call carrying only the order's id.
 */
package app.myorders.adapter

import android.view.View
import com.valdefen.android.data.remote.model.order.OrderListModel

/**
 * Reports the clicked order's id to onClickItem.
 */
class OrderClickListener(val order: OrderListModel, val onClickItem: (Int) -> Unit) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    val id = order.id
    // Orders with a null id are ignored.
    if (id != null) {
      onClickItem.invoke(id)
    }
  }
}
