package com.valdefen.android.ui.photoupload.model

import com.google.gson.annotations.SerializedName
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel
import com.valdefen.android.ui.productwithtext.models.ProductWithTextVariablesModel

/**
 * Body of the add-to-basket call, filled in this order by the positional callers: the product, its
 * option, the uploaded photos, their font and colour, a size, a text product's text and colour, and
 * the basket line the product goes under (a gift box on a line, a product of a bundle). A product
 * added as it is, with nothing to prepare, comes as promotionId alone.
 */
data class PhotoUploadRequest(
    @SerializedName("productId")
    val productId: Int? = null,
    @SerializedName("optionId")
    val optionId: Int? = null,
    @SerializedName("photos")
    val photos: ArrayList<*>? = null,
    @SerializedName("fontAndColor")
    val fontAndColor: FontAndColorModel? = null,
    @SerializedName("sizeId")
    val sizeId: Int? = null,
    @SerializedName("customization")
    val imageData: ProductWithTextVariablesModel? = null,
    @SerializedName("addOnOrderId")
    val addOnOrderId: Int? = null,
    @SerializedName("promotionId")
    val promotionId: Int? = null
)
