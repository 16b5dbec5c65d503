/*
 * Holds the basket item count parsed from JSON and moves it through a Parcel with a presence flag,
 * so a null count survives the round trip instead of turning into a number.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class BasketBadgeResponse(
    @SerializedName("basketItemCount")
    var basketItemCount: Int?
) : BaseResponse(), Parcelable {
    /**
     * Reads the flag first: a count of 3 is stored as 1 then 3 and comes back as 3, while a lone 0
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present value, a lone 0 marks null
        val count = basketItemCount
        if (count != null) {
            parcel.writeInt(1)
            parcel.writeInt(count)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BasketBadgeResponse> {
        override fun createFromParcel(parcel: Parcel): BasketBadgeResponse {
            return BasketBadgeResponse(parcel)
        }

        override fun newArray(size: Int): Array<BasketBadgeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
