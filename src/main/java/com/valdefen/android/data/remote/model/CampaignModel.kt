/*
 * A campaign's id, name and banner as Gson reads them; absent keys stay null.
 */
package com.valdefen.android.data.remote.model

import com.google.gson.annotations.SerializedName

data class CampaignModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("banner")
    var banner: String? = null
)
