/*
 * Declares the method that injects dependencies into a ProductWithTextActivity.
 */
package app.ui.productwithtext;

import com.valdefen.android.ui.productwithtext.ProductWithTextActivity;

public interface ProductWithTextComponent {
   void injectProductWithTextActivity(ProductWithTextActivity activity);
}
