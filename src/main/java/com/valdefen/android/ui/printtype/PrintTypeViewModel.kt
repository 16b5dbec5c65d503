/*
 * Holds the print-type and options results as SingleLiveEvent streams and starts loading the print
 * types for a product.
 */
package com.valdefen.android.ui.printtype

import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.options.OptionResponse
import com.valdefen.android.data.remote.model.printtype.PrintTypeResponse
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import app.printtype.fetchPrintType
import kotlinx.coroutines.launch

class PrintTypeViewModel(
    val productRepository: CartRepository) :  BaseScreen() {

    val printTypeResult: SingleLiveEvent<Resource<PrintTypeResponse>> = SingleLiveEvent()

    val optionsResult: SingleLiveEvent<Resource<OptionResponse>> = SingleLiveEvent()

    /**
     * The call runs inside viewModelScope, so it is cancelled when the view model is cleared and
     * does not outlive the screen.
     */
    fun getPrintTypes(productId: Int) {
        viewModelScope.launch {
            fetchPrintType(productId)
        }
    }

}
