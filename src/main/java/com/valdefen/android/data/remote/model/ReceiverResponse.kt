/*
 * Holds a receiver's id and its list of active payment type strings, filled from JSON by Gson
 * through the serialized names, and carries them across an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: id first, then the list, each behind its
 * flag.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class ReceiverResponse(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("activePaymentTypes")
    var activePaymentTypes: ArrayList<String>? = null
) : BaseResponse() {

    // Each nullable value is preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local because a mutable property cannot be smart-cast to non-null.
        val id = id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        val activePaymentTypes = activePaymentTypes
        if (activePaymentTypes != null) {
            parcel.writeInt(1)
            parcel.writeStringList(activePaymentTypes)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReceiverResponse> {
        override fun createFromParcel(parcel: Parcel): ReceiverResponse {
            // Each value is read only after a nonzero flag, so a parcel holding 0, 1 and a list
            // yields id = null with that list.
            return ReceiverResponse(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.createStringArrayList() }
            )
        }

        override fun newArray(size: Int): Array<ReceiverResponse?> = arrayOfNulls(size)
    }
}
