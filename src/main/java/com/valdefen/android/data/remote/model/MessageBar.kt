/*
 * Describes one message bar item (HTML or plain text, colour codes, an image and an optional
 * action) and writes it to a Parcel as five nullable strings followed by a flagged
 * MessageBarActionModel. createFromParcel consumes exactly that sequence, so both sides must stay
 * in step.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessageBar(
    @SerializedName("contentHTML")
    val contentHtml: String?,
    @SerializedName("backgroundColorCode")
    val backgroundColorCode: String?,
    @SerializedName("textColorCode")
    val textColorCode: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("action")
    val messageBarActionModel: MessageBarActionModel?
): Parcelable {
    /**
     * Builds an instance with every field null.
     */
    constructor() : this(null, null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentHtml)
        parcel.writeString(backgroundColorCode)
        parcel.writeString(textColorCode)
        parcel.writeString(image)
        parcel.writeString(text)
        // The 1/0 marker lets the reader skip the nested model when there is no action; when there
        // is one, its own fields follow right after.
        if (messageBarActionModel != null) {
            parcel.writeInt(1)
            messageBarActionModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because only strings and ints are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageBar> {
        override fun createFromParcel(parcel: Parcel): MessageBar {
            return MessageBar(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) MessageBarActionModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MessageBar?> {
            return arrayOfNulls(size)
        }
    }
}
