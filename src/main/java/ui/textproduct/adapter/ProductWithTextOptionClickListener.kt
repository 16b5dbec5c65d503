/*
 * Passes its bound ProductWithTextOption and the position it was bound at to an optional callback;
 * a null callback makes clicks do nothing.
 */
package ui.textproduct.adapter

import android.view.View
import com.valdefen.android.data.remote.model.productwithtext.ProductWithTextOption

class ProductWithTextOptionClickListener(
    private val listener: ((ProductWithTextOption, Int) -> Unit)?,
    private val option: ProductWithTextOption,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener?.invoke(option, position)
    }
}
