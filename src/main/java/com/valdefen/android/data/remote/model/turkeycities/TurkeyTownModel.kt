/*
 * Represents a town with an optional id and name, and displays as its name or a dash. It parcels
 * as a flagged id followed by the name. TurkeyCityModel writes and reads each town inline, after
 * that city's town count.
 */
package com.valdefen.android.data.remote.model.turkeycities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TurkeyTownModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
) : Parcelable {
    override fun toString(): String {
        return name ?: "-"
    }

    // The id is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A null id writes 0 alone, while id 5 writes 1 and then 5; the constructor reads the
            // flag first to decide whether a value follows.
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TurkeyTownModel> {
        override fun createFromParcel(parcel: Parcel): TurkeyTownModel {
            return TurkeyTownModel(parcel)
        }

        override fun newArray(size: Int): Array<TurkeyTownModel?> {
            return arrayOfNulls(size)
        }
    }
}
