/*
 * Wraps a single neighbourhood name from JSON as a parcelable value whose text form is the name
 * itself.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HoodModel(
    @SerializedName("hoodName")
    var hoodName: String
) : Parcelable {
    /**
     * The !! throws NullPointerException if the parcel holds a null string at this position.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!)

    /**
     * Returning the bare name lets the object be shown directly as text.
     */
    override fun toString(): String = hoodName

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hoodName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HoodModel> {
        override fun createFromParcel(parcel: Parcel): HoodModel {
            return HoodModel(parcel)
        }

        override fun newArray(size: Int): Array<HoodModel?> {
            return arrayOfNulls(size)
        }
    }
}
