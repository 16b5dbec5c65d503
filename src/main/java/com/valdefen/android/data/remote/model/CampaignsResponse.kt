/*
 * Campaign list reply: the data array becomes CampaignModel entries, or null when the key is
 * absent.
 */
package com.valdefen.android.data.remote.model

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class CampaignsResponse(
    @SerializedName("data")
    var data: ArrayList<CampaignModel>? = null
) : BaseResponse()
