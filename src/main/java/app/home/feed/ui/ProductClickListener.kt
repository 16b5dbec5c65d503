/*
 * Reports a product row tap as onItemClick with its id, or -1 when the product or id is null; with
 * no listener nothing is called.
 */
package app.home.feed.ui

import android.view.View
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

class ProductClickListener(private val listener: HomeFeedListener?, val product: HomeFeedProductModel?) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.let {
            it.onItemClick(product?.id ?: -1)
        }
    }
}
