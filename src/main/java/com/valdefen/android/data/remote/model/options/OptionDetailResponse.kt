/*
 * Wraps one OptionDetailModel taken from the productOptionDetail JSON field. Parceling is left
 * entirely to that model's own writeToParcel and CREATOR.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class OptionDetailResponse(@SerializedName("productOptionDetail") var productOptionDetail: OptionDetailModel): BaseResponse(), Parcelable{
    constructor(parcel: Parcel) : this(
        OptionDetailModel.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * No null flag is written because the field is non-null. The parcel holds only the wrapped
     * model's data, which the Parcel constructor reads back through OptionDetailModel.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        productOptionDetail.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<OptionDetailResponse> {
        override fun createFromParcel(parcel: Parcel): OptionDetailResponse {
            return OptionDetailResponse(parcel)
        }

        override fun newArray(size: Int): Array<OptionDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
