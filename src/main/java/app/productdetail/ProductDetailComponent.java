/*
 * Declares the method that injects dependencies into a ProductDetailActivity.
 */
package app.productdetail;

import com.valdefen.android.ui.productdetail.ProductDetailActivity;

public interface ProductDetailComponent {
   void injectProductDetailActivity(ProductDetailActivity activity);
}
