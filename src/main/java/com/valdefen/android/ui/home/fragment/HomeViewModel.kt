/*
 * Loads the home feed for a home id and publishes each resource state through a single-delivery
 * event. The repository request runs on the IO dispatcher, while the values are set from the view
 * model's scope.
 */
package com.valdefen.android.ui.home.fragment

import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.MessageBarResponse
import com.valdefen.android.data.remote.model.home.HomeFeedResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import app.ui.base.BaseScreen
import app.api.base.Resource
import app.api.request.CartRepository
import app.api.request.FetchHomeFeedRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeViewModel(
    val productRepository: CartRepository
) : BaseScreen() {
    val homeFeedEvent: SingleLiveEvent<Resource<HomeFeedResponse>> = SingleLiveEvent()
    val messageBarEvent: SingleLiveEvent<Resource<MessageBarResponse>> = SingleLiveEvent()

    fun getHomeFeed(homeId:Int?) {
        // flowOn moves only the upstream request to IO, and collect stays on viewModelScope's main
        // dispatcher, so setting value is allowed; the job is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            FetchHomeFeedRequest(productRepository, homeId)
                .asFlow()
                .flowOn(Dispatchers.IO)
                .collect { it ->
                    homeFeedEvent.value = it
                }
        }
    }
}
