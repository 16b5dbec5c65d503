/*
 * Describes one color choice: a name, display text, a list of hex strings, a text color and an
 * icon URL, which Gson fills from the annotated keys. It also holds an isSelected flag that
 * carries no @SerializedName. writeToParcel and CREATOR.createFromParcel must walk the fields in
 * the same order, because the parcel stores values with no names. The strings are nullable and
 * pass through as written. hexColors uses the flag-count-items scheme, so null and empty lists
 * stay distinct.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtraPrintOptionsColor (
    @SerializedName("name")
    var name: String?,
    @SerializedName("displayColorText")
    var displayColorText: String?,
    @SerializedName("hexColors")
    var hexColors: ArrayList<String>?,
    @SerializedName("textColor")
    var textColor: String?,
    @SerializedName("iconUrl")
    var iconUrl: String?,
    var isSelected: Boolean

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(displayColorText)

        // A non-null list writes 1, then its size, then each string. For example, two hex values
        // write 1, 2, then both strings. A null list writes only 0.
        if (hexColors != null) {
            dest.writeInt(1)
            dest.writeInt(hexColors!!.size)
            hexColors!!.forEach {
                dest.writeString(it)
            }
        } else {
            dest.writeInt(0)
        }

        dest.writeString(textColor)
        dest.writeString(iconUrl)
        // The flag travels as an int, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraPrintOptionsColor> = object : Parcelable.Creator<ExtraPrintOptionsColor> {
            override fun createFromParcel(source: Parcel): ExtraPrintOptionsColor {
                val name = source.readString()
                val displayColorText = source.readString()
                val hexColors: ArrayList<String>?
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    hexColors = ArrayList(size)
                    for (index in 0 until size) {
                        // Each entry must read back non-null; a null entry in the parcel throws
                        // NullPointerException here.
                        hexColors += source.readString()!!
                    }
                } else {
                    hexColors = null
                }
                val textColor = source.readString()
                val iconUrl = source.readString()
                val selected = source.readInt() != 0
                return ExtraPrintOptionsColor(name, displayColorText, hexColors, textColor, iconUrl, selected)
            }

            override fun newArray(size: Int): Array<ExtraPrintOptionsColor?> = arrayOfNulls(size)
        }
    }
}
