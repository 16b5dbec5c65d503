/*
 * Click listener that, for a product marked in stock, builds an ArgProductPreparingModel from the
 * detail model and passes both to the activity's openPreparationScreen.
 */
package app.productdetail

import android.view.View
import com.valdefen.android.data.remote.model.ProductDetailModel
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.common.model.PhotoUploadAnalyticsDataModel
import com.valdefen.android.ui.productdetail.ProductDetailActivity

class ProductPreparingClickListener(
    private val productDetailActivity: ProductDetailActivity,
    private val productDetailModel: ProductDetailModel?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Acts only when outOfStock is exactly false, so a null model or a null outOfStock makes
        // the click do nothing.
        if (productDetailModel?.outOfStock == false) {
            // A missing id falls back to -1.
            val selectedProduct =
                ArgProductPreparingModel(productDetailModel?.id ?: -1, productDetailModel?.name)
            selectedProduct.hasRelatedProducts = productDetailModel?.hasRelatedProducts
            // Copies id, name, type and price into the analytics model that travels with the
            // selection.
            selectedProduct.productDetailModel =
                PhotoUploadAnalyticsDataModel(
                    productDetailModel?.id,
                    productDetailModel?.name,
                    productDetailModel?.type,
                    productDetailModel?.priceModel,
                )
            selectedProduct.optionId = productDetailModel?.defaultOptionId
            productDetailActivity.openPreparationScreen(productDetailModel, selectedProduct)
        }
    }
}
