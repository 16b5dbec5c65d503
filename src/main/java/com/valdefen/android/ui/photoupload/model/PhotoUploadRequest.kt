package com.valdefen.android.ui.photoupload.model

import com.google.gson.annotations.SerializedName
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel
import com.valdefen.android.ui.productwithtext.models.ProductWithTextVariablesModel

/**
 * Body of the add-to-basket call: a product with its quantity, uploaded photos, text style and
 * size, a text product's variables, or an add-on picked by its promotion id.
 */
data class PhotoUploadRequest(
    @SerializedName("productId")
    val productId: Int? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("photos")
    val photos: ArrayList<*>? = null,
    @SerializedName("fontAndColor")
    val fontAndColor: FontAndColorModel? = null,
    @SerializedName("sizeId")
    val sizeId: Int? = null,
    @SerializedName("imageData")
    val imageData: ProductWithTextVariablesModel? = null,
    @SerializedName("promotionId")
    val promotionId: Int? = null
)
