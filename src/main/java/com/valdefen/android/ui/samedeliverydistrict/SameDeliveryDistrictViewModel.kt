/*
 * Holds the district screen's state: a title and an observable list of district names for data
 * binding. It also holds a buffered channel of one-shot events that the activity collects and
 * turns into navigation or error dialogs.
 */
package com.valdefen.android.ui.samedeliverydistrict

import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.data.remote.repository.product.ProductRepository
import androidx.databinding.ObservableField
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SameDeliveryDistrictViewModel(
    private val productRepositoryImpl: ProductRepository
) : BaseViewModel() {

    /**
     * Events sent while no one collects wait in the buffer and are delivered once each.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * This is an ObservableField, so the bound layout refreshes on set(); it holds null until a
     * list is set.
     */
    var districtNames = ObservableField<ArrayList<String>>()

    var title = ""

    sealed class Event {
        object Dismiss : Event()
        object Back : Event()
        object Open : Event()
        data class ApiFail(val baseResponse: BaseResponse) : Event()
        data class Error(val throwable: Throwable) : Event()
    }
}
