/*
 * Callback taking an image position that opens ImageDetailActivity with the product's image list
 * and that position as extras.
 */
package app.productdetail

import android.content.Intent
import com.valdefen.android.data.remote.model.ProductDetailModel
import com.valdefen.android.ui.imagedetail.ImageDetailActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity

class ImageDetailOpener(
    private val productDetailActivity: ProductDetailActivity,
    private val productDetailModel: ProductDetailModel?,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val intent = Intent(productDetailActivity, ImageDetailActivity::class.java)
        // If the model or its images are null, the extra is stored as null, and the receiving
        // screen must cope with that.
        intent.putExtra("imageList", productDetailModel?.images)
        intent.putExtra("selectedPosition", position)
        productDetailActivity.startActivity(intent)
    }
}
