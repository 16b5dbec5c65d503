/*
 * Holds the repository and the categoryResult stream of Resource-wrapped category responses that
 * CategoryActivity observes to drive its list.
 */
package com.valdefen.android.ui.category

import app.api.request.CartRepository
import app.api.base.Resource
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.home.GetCategoryResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class CategoryViewModel(val repository: CartRepository): BaseScreen() {
    val categoryResult = SingleLiveEvent<Resource<GetCategoryResponse>>()
}
