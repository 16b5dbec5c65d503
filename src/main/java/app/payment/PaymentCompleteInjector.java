/*
 * Lets the Hilt component inject fields into a PaymentCompleteActivity.
 */
package app.payment;

import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity;

public interface PaymentCompleteInjector {
    void injectPaymentCompleteActivity(PaymentCompleteActivity activity);
}
