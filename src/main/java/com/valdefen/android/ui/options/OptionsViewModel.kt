/*
 * Bridges the repository to the activity: getOptionList launches in viewModelScope, collects the
 * flow that addItemToCart returns, and posts each emitted Resource to optionsEvent in order.
 */
package com.valdefen.android.ui.options

import androidx.lifecycle.viewModelScope
import app.api.request.CartRepository
import app.api.base.Resource
import com.valdefen.android.data.remote.model.options.OptionResponse
import app.ui.base.BaseScreen
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.launch

class OptionsViewModel(val productRepository: CartRepository) : BaseScreen() {

    val optionsEvent = SingleLiveEvent<Resource<OptionResponse>>()

    fun getOptionList(serial: Int?, amount: Int, printType: String?, model: Int?) {

        viewModelScope.launch {
            productRepository.addItemToCart(serial, amount, printType, model).also { flow ->
                flow.collect {
                    // Assigning value is a main-thread operation, and viewModelScope runs on the
                    // main dispatcher.
                    optionsEvent.value = it
                }
            }
        }
    }
}
