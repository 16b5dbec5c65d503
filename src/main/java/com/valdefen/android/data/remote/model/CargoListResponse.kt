/*
 * Cargo company list reply: data holds CargoCompanyModel entries, or null when the key is missing.
 */
package com.valdefen.android.data.remote.model

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class CargoListResponse(
    @SerializedName("data")
    var data: ArrayList<CargoCompanyModel>? = null
) : BaseResponse()
