/*
 * Declares the method that injects dependencies into an AddOnProductsActivity.
 */
package app.ui.addonproducts;

import com.valdefen.android.ui.addonproductlist.AddOnProductsActivity;

public interface AddOnProductsComponent {
   void injectAddOnProductsActivity(AddOnProductsActivity activity);
}
