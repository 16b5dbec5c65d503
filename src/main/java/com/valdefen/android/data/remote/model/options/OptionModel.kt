/*
 * One option mapped by Gson from optionId, description and imageUrl, plus an isSelected flag that
 * has no SerializedName annotation. It is written to a Parcel and read back field by field in one
 * fixed order.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OptionModel(@SerializedName("optionId") var id: Int?, @SerializedName("description") var description: String?, @SerializedName("imageUrl") var image: String?, var isSelected: Boolean):
    Parcelable {
    /**
     * Yields all-null fields and an unselected option.
     */
    constructor() : this(null, null, null, false)

    /**
     * Reads the id flag and id, then description, then image, then an int for isSelected,
     * mirroring writeToParcel. Any nonzero int counts as selected.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()!=0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present id, a single 0 marks null
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
        parcel.writeString(image)
        // The Boolean is stored as 1 or 0 because it is written with writeInt.
        parcel.writeInt(if(isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionModel> {
        override fun createFromParcel(parcel: Parcel): OptionModel {
            return OptionModel(parcel)
        }

        override fun newArray(size: Int): Array<OptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
