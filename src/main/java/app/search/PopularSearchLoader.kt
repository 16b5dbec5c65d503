/*
 * Collects popular-search results with the upstream on the IO dispatcher and stores every emission
 * in the view model's popularSearches, suspending until the flow ends.
 */
package app.search

import app.api.request.FetchPopularSearchRequest
import com.valdefen.android.ui.seach.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun PopularSearchLoader(model: SearchViewModel) {
    val flow = FetchPopularSearchRequest(
        model.productRepositoryImpl
    ).asFlow().flowOn(Dispatchers.IO)
    flow.collect { model.popularSearches.value = it }
}
