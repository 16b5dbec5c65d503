/*
 * Holds the id of an order created with a photo and moves it through a Parcel, keeping a missing
 * id distinct from any number.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class InsertOrderWithPhotoResponse(
    @SerializedName("createdOrderId")
    var createdOrderId: Int?
) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, followed by the value only when it is set
        parcel.writeInt(if (null != createdOrderId) 1 else 0);
        if (null != createdOrderId) parcel.writeInt(createdOrderId!!);
    }

    companion object CREATOR : Parcelable.Creator<InsertOrderWithPhotoResponse> {
        override fun createFromParcel(parcel: Parcel): InsertOrderWithPhotoResponse {
            // The flag is read before the value, so a parcel written as 1, 42 gives 42, while a
            // lone 0 gives null and nothing more is read.
            return InsertOrderWithPhotoResponse(if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<InsertOrderWithPhotoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
