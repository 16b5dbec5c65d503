/*
 * Sends a tapped product's id to a callback, or -1 when no product is attached.
 */
package app.category.feed

import android.view.View
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

class ProductClickListener(
    val callback: (Int) -> Unit,
    val product: HomeFeedProductModel?
) : View.OnClickListener {
    override fun onClick(v: View) {
        this.callback(product?.id ?: -1)
    }

}
