/*
 * A country entry from JSON, with nullable code, currency, id and name, that can be parcelled; the
 * private Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CountryModel(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("currency")
        var currency: Int? = null,
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("name")
        var name: String? = null
) : Parcelable {
    /**
     * Shows "-" in place of a null name, so the text "null" never appears.
     */
    override fun toString(): String = if (name == null) "-" else name!!

    /**
     * Reads code, then flag and currency, then flag and id, then name; a 0 flag yields null
     * without reading a value.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        if (`in`.readInt() != 0) `in`.readInt() else null,
        if (`in`.readInt() != 0) `in`.readInt() else null,
        `in`.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        // Each nullable number is preceded by a presence flag (1 = present, 0 = null)
        dest.writeInt(if (currency != null) 1 else 0)
        currency?.let { dest.writeInt(it) }
        dest.writeInt(if (id != null) 1 else 0)
        id?.let { dest.writeInt(it) }
        dest.writeString(name)
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs in order to find the
         * creator by reflection.
         */
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CountryModel> {
                override fun createFromParcel(parcel: Parcel): CountryModel {
                    return CountryModel(parcel)
                }

                override fun newArray(size: Int): Array<CountryModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
