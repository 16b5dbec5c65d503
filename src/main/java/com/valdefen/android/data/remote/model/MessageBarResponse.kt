/*
 * Wraps an optional list of MessageBar items from a remote response and carries it through a
 * Parcel, keeping a missing list distinct from an empty one.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class MessageBarResponse(
    @SerializedName("data")
    val data: ArrayList<MessageBar>?
) : BaseResponse(), Parcelable {
    constructor() : this(null) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the size and the items
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (i in data) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessageBarResponse> {
        override fun createFromParcel(parcel: Parcel): MessageBarResponse {
            // The list stays null unless the flag is set; an empty list, written as 1 then 0,
            // comes back as an empty list.
            var list: ArrayList<MessageBar>? = null
            if (parcel.readInt() != 0) {
                val ln = parcel.readInt()
                list = ArrayList<MessageBar>(ln)
                // Each item is rebuilt by MessageBar's creator, which reads exactly what its
                // writeToParcel wrote.
                for (i in 0..ln - 1) {
                    list.add(MessageBar.CREATOR.createFromParcel(parcel))
                }
            }
            return MessageBarResponse(list)
        }

        override fun newArray(size: Int): Array<MessageBarResponse?> {
            return arrayOfNulls(size)
        }
    }
}
