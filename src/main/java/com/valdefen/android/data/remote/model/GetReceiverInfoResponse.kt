/*
 * Wraps a required receiver record from JSON and parcels it by writing the record's fields inline,
 * without a presence flag.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class GetReceiverInfoResponse(
    @SerializedName("receiver")
    val receiver: GetReceiverInfoModel
) : BaseResponse() {
    /**
     * GetReceiverInfoModel's creator reads the record from the current parcel position, mirroring
     * the inline write in writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        GetReceiverInfoModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        receiver.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<GetReceiverInfoResponse> {
        override fun createFromParcel(parcel: Parcel): GetReceiverInfoResponse {
            return GetReceiverInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetReceiverInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
