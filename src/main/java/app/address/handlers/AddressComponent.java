/*
 * Declares the method that injects dependencies into an AddressActivity.
 */
package app.address.handlers;

import com.valdefen.android.ui.address.AddressActivity;

public interface AddressComponent {
   void injectAddressActivity(AddressActivity activity);
}
