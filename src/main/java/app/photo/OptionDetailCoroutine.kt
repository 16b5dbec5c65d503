/*
 * Collects the option-detail request's flow on the IO dispatcher and posts each emitted value to
 * optionDetailLiveData. Either id may be null and is passed on unchanged.
 */
package app.photo

import app.api.request.FetchOptionDetailRequest
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.photoselection.PhotoSelectionViewModel
import kotlinx.coroutines.Dispatchers

suspend fun PhotoSelectionViewModel.getOptionDetail(optionCategoryId: Int?, optionId: Int?) {
    val function = FetchOptionDetailRequest(productRepository, optionId, optionCategoryId)
    function.asFlow().flowOn(Dispatchers.IO).collect {
        optionDetailLiveData.postValue(it)
    }
}
