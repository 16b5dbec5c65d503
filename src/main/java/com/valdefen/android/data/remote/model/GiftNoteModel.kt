/*
 * Describes one gift note theme with an id, title, optional list of note strings and a sort value,
 * and flattens it into a Parcel and back. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them: id, title, list flag, list size and items, then sort.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse
import java.util.ArrayList

data class GiftNoteModel(

    @SerializedName("id")
    var id: Int,

    @SerializedName("title")
    var title: String,

    @SerializedName("notes")
    var notes: ArrayList<String>?,

    @SerializedName("sort")
    var sort: Int

) : BaseResponse() {

    /**
     * The title is read with !!, so a null string in that slot throws instead of building the
     * object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<String>(size).apply {
                repeat(size) { add(parcel.readString()!!) }
            }
        } else {
            null
        },
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        val list = notes
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (note in list) {
                parcel.writeString(note)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(sort)
    }

    companion object CREATOR : Parcelable.Creator<GiftNoteModel> {
        override fun createFromParcel(parcel: Parcel): GiftNoteModel {
            return GiftNoteModel(parcel)
        }

        override fun newArray(size: Int): Array<GiftNoteModel?> {
            return arrayOfNulls(size)
        }
    }

}
