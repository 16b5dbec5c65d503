/*
 * Used by category rows to report a tap through onProductClick with id and name, falling back to
 * -1 and "" for nulls.
 */
package app.home.feed.ui

import android.view.View
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

class ProductNamedClickListener(private val listener: HomeFeedListener?, val product: HomeFeedProductModel?) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.let {
            it.onProductClick(product?.id ?: -1, product?.name ?: "")
        }
    }
}
