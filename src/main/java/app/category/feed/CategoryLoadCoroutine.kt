package app.category.feed

import app.api.request.FetchCategoryRequest
import com.valdefen.android.ui.category.CategoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

/**
 * Each emitted result replaces the value in categoryResult, so the last emission wins.
 */
suspend fun loadCategory(
    viewModel: CategoryViewModel,
    categoryId: Int,
    page: Int
) {
    // The request runs on IO; results are delivered in the caller's context.
    FetchCategoryRequest(viewModel.repository, categoryId, page).asFlow().flowOn(Dispatchers.IO).collect {
        // Collection runs in the caller's coroutine, which is viewModelScope when started from the
        // scroll listener.
        viewModel.categoryResult.value = it
    }
}
