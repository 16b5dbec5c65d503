/*
 * Endless-scroll listener for the home feed: when the base class asks for more, it requests page +
 * 1 from the fragment's view model, but only while canLoadMore is true.
 */
package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.valdefen.android.utility.utils.EndlessRecyclerViewScrollListener

class HomeScrollListener(
    private val homeFragment: HomeFragment,
    manager: LinearLayoutManager,
    layoutManager: LinearLayoutManager
) : EndlessRecyclerViewScrollListener(layoutManager) {
    override fun onLoadMore(
        page: Int,
        totalItemsCount: Int
    ) {
        if (this.homeFragment.canLoadMore) {
            this.homeFragment.viewModel.getHomeFeed(page + 1)
        }
    }
}
