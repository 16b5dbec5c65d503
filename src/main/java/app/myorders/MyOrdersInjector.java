/*
 * Single-method contract that a component implements to inject the my-orders activity.
 */
package app.myorders;

import com.valdefen.android.ui.myorders.MyOrdersActivity;

public interface MyOrdersInjector {
  void injectMyOrdersActivity(MyOrdersActivity activity);
}
