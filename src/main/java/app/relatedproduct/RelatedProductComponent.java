/*
 * Declares the method that injects dependencies into a RelatedProductActivity.
 */
package app.relatedproduct;

import com.valdefen.android.ui.relatedproduct.RelatedProductActivity;

public interface RelatedProductComponent {
   void injectRelatedProductActivity(RelatedProductActivity activity);
}
