/*
 * Parses a campaign detail reply: the campaign object and its items as home-feed products, beside
 * BaseResponse's fields; a missing key stays null.
 */
package com.valdefen.android.data.remote.model

import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

import com.google.gson.annotations.SerializedName

data class CampaignDetailResponse(
    @SerializedName("campaign")
    var campaign: CampaignModel? = null,
    @SerializedName("items")
    var items: ArrayList<HomeFeedProductModel>? = null
) : BaseResponse()
