/*
 * Sends a tapped item's id and name to a callback, using -1 and an empty name when product is
 * null.
 */
package app.category.feed

import android.view.View
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

class CategoryClickListener(
    val callback: (Int, String) -> Unit,
    val product: HomeFeedProductModel?
) : View.OnClickListener {
    override fun onClick(v: View) {
        callback(product?.id ?: -1, product?.name ?: "")
    }

}
