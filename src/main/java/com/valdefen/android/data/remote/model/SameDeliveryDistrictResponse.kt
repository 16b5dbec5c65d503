/*
 * Holds a nullable list of district strings under sameDayDelivery and a single nullable
 * noSameDayDelivery string, and writes both to a Parcel and reads them back in the same order.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse
import java.util.ArrayList

data class SameDeliveryDistrictResponse(

    @SerializedName("sameDayDelivery")
    var sameDayDelivery: ArrayList<String>?,

    @SerializedName("noSameDayDelivery")
    var noSameDayDelivery: String?

) : BaseResponse() {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<String>(size).apply {
                repeat(size) { add(parcel.readString()!!) }
            }
        } else {
            null
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = sameDayDelivery
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (district in list) {
                parcel.writeString(district)
            }
        } else {
            parcel.writeInt(0)
        }
        // Written after the list, so it is only reached on reading once every district has been
        // consumed.
        parcel.writeString(noSameDayDelivery)
    }

    companion object CREATOR : Parcelable.Creator<SameDeliveryDistrictResponse> {
        override fun createFromParcel(parcel: Parcel): SameDeliveryDistrictResponse {
            return SameDeliveryDistrictResponse(parcel)
        }

        override fun newArray(size: Int): Array<SameDeliveryDistrictResponse?> {
            return arrayOfNulls(size)
        }
    }

}
