/*
 * Hands the stored category to the callback on a click, and does nothing when the callback is
 * null.
 */
package app.search.adapter

import android.view.View
import com.valdefen.android.data.remote.model.search.SearchCategoryModel

class CategoryClickListener(private val callback: ((SearchCategoryModel) -> Unit)?, private val category: SearchCategoryModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback?.invoke(category)
    }
}
