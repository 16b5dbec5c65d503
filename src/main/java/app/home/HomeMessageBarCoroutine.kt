/*
 * Fetches the message bar from productRepository with the upstream flow on IO, and sets each event
 * directly on messageBarEvent from the collecting coroutine.
 */
package app.home

import app.api.request.FetchMessageBarRequest
import com.valdefen.android.ui.home.fragment.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun HomeViewModel.getMessageBar() {
    FetchMessageBarRequest(
        this.productRepository
    ).asFlow().flowOn(Dispatchers.IO).collect {
        messageBarEvent.value = it
    }
}
