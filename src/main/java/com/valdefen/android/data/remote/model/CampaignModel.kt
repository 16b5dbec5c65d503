package com.valdefen.android.data.remote.model

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel

data class CampaignModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("banner")
    var banner: String? = null,
    /** Only the campaign detail's answer lists the campaign's rows. */
    @SerializedName("items")
    var items: ArrayList<HomeFeedProductModel>? = null
)
