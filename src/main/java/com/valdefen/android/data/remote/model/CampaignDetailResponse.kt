package com.valdefen.android.data.remote.model

import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

import com.google.gson.annotations.SerializedName

/** The campaign comes in "data": its name and banner, and its rows in "items". */
data class CampaignDetailResponse(
    @SerializedName("data")
    var campaign: CampaignModel? = null
) : BaseResponse() {
    val items: ArrayList<HomeFeedProductModel>? get() = campaign?.items
}
