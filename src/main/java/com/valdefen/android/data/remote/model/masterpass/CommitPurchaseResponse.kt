/*
 * Wraps the transaction id returned after a purchase is committed. Gson reads it from the
 * transactionId JSON key, and the companion CREATOR makes it parcelable.
 */
package com.valdefen.android.data.remote.model.masterpass

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class CommitPurchaseResponse(
        @SerializedName("transactionId")
        var transactionId: Int) : BaseResponse() {

    /**
     * Reads back the single int that writeToParcel writes, since transactionId is the only value
     * this class puts in the parcel.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactionId)
    }

    companion object CREATOR : Parcelable.Creator<CommitPurchaseResponse> {
        override fun createFromParcel(parcel: Parcel): CommitPurchaseResponse {
            return CommitPurchaseResponse(parcel)
        }

        override fun newArray(size: Int): Array<CommitPurchaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
