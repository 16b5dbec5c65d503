/*
 * Describes a badge by its text and two colour strings, filled by Gson from the annotated keys. It
 * is copied through a Parcel as three strings in a fixed order: textColor, backgroudColor, text.
 */
package com.valdefen.android.data.remote.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeBadge(
    @SerializedName("textColor")
    var textColor: String?=null,
    @SerializedName("backgroudColor")
    var backgroudColor: String?=null,
    @SerializedName("text")
    var text: String?=null
) : Parcelable {
    /**
     * Must read in the same order writeToParcel writes, or the values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textColor)
        parcel.writeString(backgroudColor)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeBadge> {
        override fun createFromParcel(parcel: Parcel): HomeBadge {
            return HomeBadge(parcel)
        }

        override fun newArray(size: Int): Array<HomeBadge?> {
            return arrayOfNulls(size)
        }
    }
}
