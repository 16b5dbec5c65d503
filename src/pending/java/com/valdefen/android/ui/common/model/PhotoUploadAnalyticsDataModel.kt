package com.valdefen.android.ui.common.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.PriceModel

import kotlinx.android.parcel.Parcelize

/**
 * SerializedName fixes the JSON keys, so renaming these properties leaves the serialized form
 * unchanged.
 */
@Parcelize
data class PhotoUploadAnalyticsDataModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("price")
    var priceModel: PriceModel? = null
) : Parcelable
