/*
 * Holds the optional target of a message bar action, which is a category, product or campaign id,
 * or a URL. Each nullable id is written to a Parcel as a 1/0 presence flag followed by the value
 * when present, and the URL string comes last.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessageBarActionModel(
    @SerializedName("categoryId")
    var categoryId: Int?,
    @SerializedName("productId")
    var productId: Int?,
    @SerializedName("campaignId")
    var campaignId: Int?,
    @SerializedName("url")
    var url: String?
) : Parcelable {
    /**
     * Creates an action with no target set.
     */
    constructor() : this(null, null, null, null) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, categoryId 5, productId null and campaignId 7 write 1, 5, 0, 1, 7 before
        // the URL.
        if (categoryId != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoryId!!)
        } else {
            parcel.writeInt(0)
        }
        if (productId != null) {
            parcel.writeInt(1)
            parcel.writeInt(productId!!)
        } else {
            parcel.writeInt(0)
        }
        if (campaignId != null) {
            parcel.writeInt(1)
            parcel.writeInt(campaignId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageBarActionModel> {
        override fun createFromParcel(parcel: Parcel): MessageBarActionModel {
            // Arguments are evaluated left to right, so each flag is read just before its value,
            // mirroring writeToParcel.
            return MessageBarActionModel(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageBarActionModel?> {
            return arrayOfNulls(size)
        }
    }


}
