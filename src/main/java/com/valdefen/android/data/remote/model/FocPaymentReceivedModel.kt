/*
 * Holds one optional transaction id from JSON and parcels it as a presence flag followed, only
 * when present, by the value.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FocPaymentReceivedModel(
        @SerializedName("transId") var transId: Int? = null
) : Parcelable {
    /**
     * A nonzero flag means the next int is the id; 42 is stored as 1, 42 and null as just 0.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (transId != null) 1 else 0)
        transId?.let { parcel.writeInt(it) }
    }

    /**
     * Returns 0 as no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FocPaymentReceivedModel> {
        override fun createFromParcel(parcel: Parcel): FocPaymentReceivedModel {
            return FocPaymentReceivedModel(parcel)
        }

        override fun newArray(size: Int): Array<FocPaymentReceivedModel?> {
            return arrayOfNulls(size)
        }
    }
}
