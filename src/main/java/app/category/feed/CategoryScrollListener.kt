/*
 * Loads more category pages as the list scrolls, taking the id and view model from the activity,
 * and does nothing until the activity reports hasLoadedItems.
 */
package app.category.feed

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdefen.android.ui.category.CategoryActivity
import com.valdefen.android.utility.utils.EndlessRecyclerViewScrollListener
import kotlinx.coroutines.launch

class CategoryScrollListener(
    val categoryActivity: CategoryActivity,
    manager: LinearLayoutManager,
    layoutManager: LinearLayoutManager
) : EndlessRecyclerViewScrollListener(layoutManager) {
    override fun onLoadMore(
        page: Int,
        totalItemsCount: Int
    ) {
        if (categoryActivity.hasLoadedItems) {
            val viewModel = categoryActivity.viewModel
            val categoryId = categoryActivity.categoryId
            // The load runs in viewModelScope, so it is cancelled along with the view model. It
            // asks for page + 1, one past the page number the base listener passes in.
            viewModel.viewModelScope.launch {
                loadCategory(
                    viewModel,
                    categoryId,
                    page + 1
                )
            }
        }
    }

}
