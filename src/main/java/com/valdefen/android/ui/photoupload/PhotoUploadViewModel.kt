/*
 * Launches the add-to-basket work for the uploaded photos in the view model's scope. The result is
 * published through insertProductResponse.
 */
package com.valdefen.android.ui.photoupload

import androidx.lifecycle.viewModelScope
import app.api.base.Resource
import app.api.request.CartRepository
import app.photoupload.insertProductWithPhoto
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.data.remote.model.insertproduct.InsertProductPhotoModel
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel
import com.valdefen.android.utility.event.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * Hands the uploaded photos on to add-to-basket once the upload loop has finished; the body is
 * app/photoupload/InsertProductCoroutine.
 */
class PhotoUploadViewModel(val cartRepository: CartRepository) : BaseScreen() {
    /**
     * Each add-to-basket result is delivered once to its observer.
     */
    val insertProductResponse = SingleLiveEvent<Resource<GetCartResponse>>()

    fun insertProduct(
        optionId: Int?,
        productId: Int?,
        photos: ArrayList<InsertProductPhotoModel>,
        fontAndColor: FontAndColorModel?,
        addOnOrderId: Int?
    ) {
        // The arguments, nulls included, are passed on unchanged. The work is cancelled if the
        // view model is cleared.
        viewModelScope.launch { insertProductWithPhoto(optionId, productId, photos, fontAndColor, addOnOrderId) }
    }
}
