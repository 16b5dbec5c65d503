/*
 * PhotoSelectionActivity launches getOptionDetail in this model's scope and observes
 * optionDetailLiveData for Loading, Success, ApiFail and Failure results.
 */
package com.valdefen.android.ui.photoselection

import com.valdefen.android.data.remote.model.options.OptionDetailResponse
import com.valdefen.android.utility.event.SingleLiveEvent

import app.ui.base.BaseScreen
import app.api.base.Resource
import app.api.request.CartRepository

class PhotoSelectionViewModel constructor(
    val productRepository: CartRepository) : BaseScreen() {
    val optionDetailLiveData =
        SingleLiveEvent<Resource<OptionDetailResponse>>()
}
