/*
 * Pairs a Gson-mapped name and id and lets them travel through an Android Parcel. toString returns
 * only the name, or an empty string when the name is null.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LangMonthModel(@SerializedName("name") var name: String?, @SerializedName("id") var id:Int?): Parcelable{

    /**
     * Reads the name, then the id flag, and reads the id only when that flag is nonzero. This
     * order must match writeToParcel exactly, or every later field in the parcel shifts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    override fun toString(): String {
        return name?:""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // A leading 1 marks a present id, a single 0 marks null
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LangMonthModel> {
        override fun createFromParcel(parcel: Parcel): LangMonthModel {
            return LangMonthModel(parcel)
        }

        override fun newArray(size: Int): Array<LangMonthModel?> {
            return arrayOfNulls(size)
        }
    }
}
