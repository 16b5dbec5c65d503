/*
 * Wraps the list of gift note themes and parcels it by writing a presence flag and count, then
 * handing each theme to GiftNoteModel's own writer and reader in turn. Themes sit back to back
 * with no lengths between them, so each GiftNoteModel must read exactly what it wrote or every
 * later theme is misread.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse
import java.util.ArrayList

data class GiftNoteResponse(

    @SerializedName("giftNoteThemes")
    var giftNoteThemes: ArrayList<GiftNoteModel>?,

    ) : BaseResponse() {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<GiftNoteModel>(size).apply {
                repeat(size) { add(GiftNoteModel.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = giftNoteThemes
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (model in list) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftNoteResponse> {
        override fun createFromParcel(parcel: Parcel): GiftNoteResponse {
            return GiftNoteResponse(parcel)
        }

        override fun newArray(size: Int): Array<GiftNoteResponse?> {
            return arrayOfNulls(size)
        }
    }


}
