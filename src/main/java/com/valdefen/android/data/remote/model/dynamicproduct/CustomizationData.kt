/*
 * Describes one customization field, parsed by Gson from the JSON keys in the annotations, and
 * turns it into an Android Parcel and back. writeToParcel and the private Parcel constructor must
 * visit the eleven properties in the same order. Each nullable number or flag is written as a
 * presence int, 1 or 0, and the value follows only when the int is 1, while the strings are
 * written directly. The options list is written as a marker, a count and then each
 * DynamicOptionModel in turn, so its reader takes the nested records from the same stream.
 */
package com.valdefen.android.data.remote.model.dynamicproduct

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomizationData(
    @SerializedName("isPhotoSelector")
    val isPhotoSelector: Boolean?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("maxLength")
    val maxLength: Int?,
    @SerializedName("minLength")
    val minLength: Int?,
    @SerializedName("options")
    val options: ArrayList<DynamicOptionModel>?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("required")
    val required: Boolean?,
    @SerializedName("SelectedOption")
    val selectedOption: Int?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("type")
    val type: Int?
) : Parcelable {
    /**
     * Each read must match the write at the same position: a 0 marker gives null without taking a
     * value, otherwise the next int is the value, and for the flags any nonzero int becomes true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            if (it == 0) null else {
                // With a count of 3, the range 1..3 reads three nested options; a count of 0 gives
                // the empty range 1..0, so an empty list comes back rather than null.
                val list = parcel.readInt()
                (1..list).mapTo(ArrayList<DynamicOptionModel>(list)) {
                    DynamicOptionModel.CREATOR.createFromParcel(parcel)
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isPhotoSelector != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isPhotoSelector) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(key)
        if (maxLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxLength)
        } else {
            parcel.writeInt(0)
        }
        if (minLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(minLength)
        } else {
            parcel.writeInt(0)
        }
        // The size is written before the items so the reader knows how many nested records follow.
        if (options != null) {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            options.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (order != null) {
            parcel.writeInt(1)
            parcel.writeInt(order)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(placeholder)
        if (required != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (required) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (selectedOption != null) {
            parcel.writeInt(1)
            parcel.writeInt(selectedOption)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeInt(type)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR is the object the Android framework looks up to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CustomizationData> {
        override fun createFromParcel(parcel: Parcel): CustomizationData {
            return CustomizationData(parcel)
        }

        override fun newArray(size: Int): Array<CustomizationData?> {
            return arrayOfNulls(size)
        }
    }
}
