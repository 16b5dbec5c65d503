/*
 * Wraps a product detail and its cargo date in a BaseResponse that Gson parses. It parcels only
 * those two values, the product first and then the date string, and CREATOR reads them back in
 * that order.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class ProductDetailResponse(
    @SerializedName("product")
    var productDetailModel: ProductDetailModel,

    @SerializedName("cargoDate")
    var cargoDate: String?,

    ) : BaseResponse(
    ), Parcelable {

    /** Same-day (jet) delivery: what the jet product screen does next; not parcelled. */
    @SerializedName("nextAction")
    var nextAction: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The product is non-null, so its block is written inline with no presence flag, and
        // ProductDetailModel.CREATOR reads it back from this same position.
        productDetailModel.writeToParcel(parcel, 0)
        parcel.writeString(cargoDate)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductDetailResponse> {
            override fun createFromParcel(parcel: Parcel): ProductDetailResponse {
                // nextAction is not in the stream, so on the rebuilt response it is null.
                return ProductDetailResponse(
                    ProductDetailModel.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductDetailResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
