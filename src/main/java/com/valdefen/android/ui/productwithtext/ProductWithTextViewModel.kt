/*
 * Loads the options for a product and submits product-with-text data, and each result of the
 * submission is posted to cartResult.
 */
package com.valdefen.android.ui.productwithtext

import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.api.request.CartRepository
import app.api.request.PhotoUploadCall2
import app.ui.base.BaseScreen
import app.ui.productwithtext.loadProductOptions
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.data.remote.model.options.OptionResponse
import com.valdefen.android.ui.productwithtext.models.ProductWithTextVariablesModel
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ProductWithTextViewModel(
    val productRepository: CartRepository
) :  BaseScreen() {

    val cartResult: SingleLiveEvent<Resource<GetCartResponse>> = SingleLiveEvent()

    val optionsResult: SingleLiveEvent<Resource<OptionResponse>> = SingleLiveEvent()

    fun getProductOptions(productId: Int) {
        // The work is tied to viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch { loadProductOptions(productId) }
    }

    fun insertProductWithText(photoId:Int?, typeId: Int?, data: ProductWithTextVariablesModel?) {
        viewModelScope.launch {
            // flowOn moves the upcall's upstream work to Dispatchers.IO, while collect stays on
            // viewModelScope's main dispatcher, where assigning LiveData value is allowed. Each
            // emitted result overwrites cartResult in order, and the nullable arguments are passed
            // on unchanged.
            PhotoUploadCall2(productRepository, photoId, typeId, data).asFlow().flowOn(Dispatchers.IO).collect{ result ->
                cartResult.value = result
            }
        }

    }


}
