/*
 * Gson maps the reply's data object to AddOnProductsModel and its bundleProducts array to
 * ProductDetailModel entries; a missing key leaves its field null.
 */
package com.valdefen.android.data.remote.model

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class AddOnProductResponse(
    @SerializedName("data")
    var data: AddOnProductsModel? = null
) : BaseResponse()

data class AddOnProductsModel(
    @SerializedName("bundleProducts")
    var bundleProducts: ArrayList<ProductDetailModel>? = null
)
