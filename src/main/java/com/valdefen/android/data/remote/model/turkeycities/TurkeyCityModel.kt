/*
 * Represents a city with an optional id, an optional name and a list of towns, and displays as its
 * name or a dash. Its parcel form is the flagged id, then the name, then a town count followed by
 * each town. The reading constructor expects exactly that order, and it delegates each town to
 * TurkeyTownModel.
 */
package com.valdefen.android.data.remote.model.turkeycities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TurkeyCityModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("towns")
    var towns: ArrayList<TurkeyTownModel> = arrayListOf()
) : Parcelable {

    /**
     * Returns the name for display, or - when the name is null.
     */
    override fun toString(): String {
        return name ?: "-"
    }

    // The id is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        ArrayList<TurkeyTownModel>().apply {
            // Reads the town count written by writeToParcel, and then reads that many towns
            // inline.
            repeat(parcel.readInt()) {
                add(TurkeyTownModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(name)
            // The town list is not nullable, so only a count precedes the towns; with zero towns,
            // a single 0 is written.
            writeInt(towns.size)
            towns.forEach {
                it.writeToParcel(this, 0)
            }
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TurkeyCityModel> {
        override fun createFromParcel(parcel: Parcel): TurkeyCityModel {
            return TurkeyCityModel(parcel)
        }

        override fun newArray(size: Int): Array<TurkeyCityModel?> {
            return arrayOfNulls(size)
        }
    }
}
