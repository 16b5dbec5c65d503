/*
 * Sends the stored search word to the callback on a click, and passes an empty string when the
 * word is null.
 */
package app.search.adapter

import android.view.View
import com.valdefen.android.data.remote.model.search.PopularSearchModel

class PopularSearchClickListener(private val callback: ((String) -> Unit)?, private val popularSearch: PopularSearchModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback?.invoke(popularSearch.text ?: "")
    }
}
