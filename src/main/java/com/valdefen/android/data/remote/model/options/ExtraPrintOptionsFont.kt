/*
 * Represents one font choice: a name that Gson fills from "name", plus an isSelected flag. It is
 * parcelled as a nullable string followed by an int of 1 or 0.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtraPrintOptionsFont (
        @SerializedName("name")
        var name: String?,
        var isSelected: Boolean
) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeInt(if (isSelected) 1 else 0)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ExtraPrintOptionsFont> = object : Parcelable.Creator<ExtraPrintOptionsFont> {
                        override fun createFromParcel(source: Parcel): ExtraPrintOptionsFont {
                                // The arguments are evaluated left to right, so the name is read
                                // before the flag, matching writeToParcel's order. Any nonzero int
                                // becomes true.
                                return ExtraPrintOptionsFont(source.readString(), source.readInt() != 0)
                        }

                        override fun newArray(size: Int): Array<ExtraPrintOptionsFont?> = arrayOfNulls(size)

                }
        }
}
