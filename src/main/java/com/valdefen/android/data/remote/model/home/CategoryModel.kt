/*
 * Carries a category's name and description, parsed by Gson from the annotated keys, and moves
 * them through an Android Parcel. writeToParcel and the Parcel constructor must agree on order:
 * name first, then description.
 */
package com.valdefen.android.data.remote.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryModel(@SerializedName("name")
                         var name: String? = null,
                         @SerializedName("description")
                         var description: String? = null) : Parcelable {
    /**
     * Reads the two strings in write order, and a null written by writeString comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        override fun createFromParcel(parcel: Parcel): CategoryModel {
            return CategoryModel(parcel)
        }

        override fun newArray(size: Int): Array<CategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
