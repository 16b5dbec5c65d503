/*
 * Wraps a nullable hasOptions flag from the "hasOptions" JSON key and carries it through a Parcel,
 * encoding the null case explicitly.
 */
package com.valdefen.android.data.remote.model.printtype

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrintTypeProductModel(
    @SerializedName("hasOptions")
    var hasOptions: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value writes a single 0, while a value writes 1 and then the flag, so false
        // becomes 1, 0 and true becomes 1, 1.
        hasOptions?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrintTypeProductModel> {
        override fun createFromParcel(parcel: Parcel): PrintTypeProductModel {
            return PrintTypeProductModel(parcel)
        }

        override fun newArray(size: Int): Array<PrintTypeProductModel?> {
            return arrayOfNulls(size)
        }
    }


}
