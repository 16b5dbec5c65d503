package com.valdefen.android.ui.common.model

import android.os.Parcelable

import com.valdefen.android.data.remote.model.options.OptionDetailModel
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, so each property type must itself be Parcelable;
 * only productId is required.
 */
@Parcelize
data class ArgProductPreparingModel(
    var productId: Int,
    var productTitle: String? = null,
    var printType: String? = null,
    var optionId: Int? = null,
    var optionDetailModel: OptionDetailModel? = null,
    var hasRelatedProducts: Boolean? = null,
    var fontAndColorModel: FontAndColorModel? = null,
    var productDetailModel: PhotoUploadAnalyticsDataModel? = null,
    var addOnOrderId: Int? = null,
    var customizationTypes: ArrayList<String>? = null
) : Parcelable
