package app.search.adapter

import android.view.View
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

/**
 * The product may be null because the adapter's list itself is nullable.
 */
class ProductClickListener(private val callback: (Int) -> Unit, private val product: HomeFeedProductModel?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // -1 when the product or its id is missing
        callback(product?.id ?: -1)
    }
}
