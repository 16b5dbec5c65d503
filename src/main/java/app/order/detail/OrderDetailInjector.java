/*
 * Single-method contract that a component implements to inject the order-detail activity.
 */
package app.order.detail;

import com.valdefen.android.ui.orderdetail.OrderDetailActivity;

public interface OrderDetailInjector {
  void injectOrderDetailActivity(OrderDetailActivity activity);
}
