package app.ui.paymentsummary;

import com.valdefen.android.ui.paymentsummary.PaymentSummaryActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface PaymentSummaryInjector {
  /**
   * Sets the activity's injected fields; onCreate calls it before super.onCreate.
   */
  void injectPaymentSummaryActivity(PaymentSummaryActivity activity);
}
