/*
 * Pairs a key with a value as two nullable mutable strings and parcels them as two strings in that
 * order, so the private constructor reads the key first and the value second.
 */
package com.valdefen.android.data.remote.model.dynamicproduct

import android.os.Parcel
import android.os.Parcelable

data class DynamicProductRequestModel(
    var key: String?,
    var value: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * A null key or value is written as a null string and reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicProductRequestModel> {
        override fun createFromParcel(parcel: Parcel): DynamicProductRequestModel {
            return DynamicProductRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<DynamicProductRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
