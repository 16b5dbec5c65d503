/*
 * Sends a click to the stored callback with the position and model fixed when the listener was
 * built.
 */
package app.product.addon

import android.view.View
import com.valdefen.android.data.remote.model.ProductDetailModel

class AddOnProductClickListener(
    val listener: Function2<Int, ProductDetailModel?, Unit>,
    val position: Int,
    val model: ProductDetailModel?
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(position, model)
    }
}
