/*
 * Streams one query's search results into the view model, with each emitted value replacing the
 * previous one.
 */
package app.search

import kotlinx.coroutines.flow.flowOn

import app.api.request.SearchCall
import com.valdefen.android.ui.seach.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

class SearchResultsCollector(private val viewModel: SearchViewModel, private val query: String) {
    suspend fun collect() {
        val call = SearchCall(viewModel.productRepositoryImpl, query)
        // flowOn moves only the upstream call onto the IO dispatcher, while collection and the
        // assignment stay in the caller's context.
        call.asFlow().flowOn(Dispatchers.IO).collect { result ->
            viewModel.searchResults.value = result
        }
    }
}
