/*
 * Click handler for a related-product row that ignores the clicked view and passes its stored
 * position and product to a supplied callback.
 */
package app.relatedproduct.adapter

import android.view.View
import com.valdefen.android.data.remote.model.RelatedProductModel

internal class ProductClickListener(private val listener: (Int, RelatedProductModel) -> Unit, private val position: Int, private val product: RelatedProductModel) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        listener(position, product)
    }
}
