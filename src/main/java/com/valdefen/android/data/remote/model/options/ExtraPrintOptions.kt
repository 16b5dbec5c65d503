/*
 * Holds optional lists of color and font choices that Gson fills from "colors" and "fonts", and
 * moves them across a Parcel. writeToParcel hands each item to that item's own writeToParcel.
 * CREATOR.createFromParcel rebuilds the items through ExtraPrintOptionsColor.CREATOR and
 * ExtraPrintOptionsFont.CREATOR. The read sequence must match the write sequence exactly: the
 * colors block comes first, then the fonts block. A null list and an empty list stay distinct:
 * null writes only a 0 flag, while empty writes 1 and then a size of 0.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtraPrintOptions(
        @SerializedName("colors")
        var colors: ArrayList<ExtraPrintOptionsColor>? = null,
        @SerializedName("fonts")
        var fonts: ArrayList<ExtraPrintOptionsFont>? = null
) : Parcelable {
        override fun describeContents() = 0

        // Each list is written as a presence flag, then its size, then its items
        override fun writeToParcel(dest: Parcel, flags: Int) {
                if (colors != null) {
                        dest.writeInt(1)
                        dest.writeInt(colors!!.size)
                        colors!!.forEach {
                                // Items are written back to back with no type tag. The reader must
                                // therefore know every item is an ExtraPrintOptionsColor and call
                                // that CREATOR directly.
                                it.writeToParcel(dest, 0)
                        }
                } else {
                        dest.writeInt(0)
                }

                if (fonts != null) {
                        dest.writeInt(1)
                        dest.writeInt(fonts!!.size)
                        fonts!!.forEach {
                                it.writeToParcel(dest, 0)
                        }
                } else {
                        dest.writeInt(0)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ExtraPrintOptions> = object : Parcelable.Creator<ExtraPrintOptions> {
                        override fun createFromParcel(source: Parcel): ExtraPrintOptions {
                                val colors: ArrayList<ExtraPrintOptionsColor>?
                                val fonts: ArrayList<ExtraPrintOptionsFont>?

                                if (source.readInt() != 0) {
                                        val size = source.readInt()
                                        // The list is presized to the count just read. For three
                                        // colors, the parcel holds 1, then 3, then three color
                                        // records.
                                        colors = ArrayList(size)

                                        for (index in 0 until size) {
                                                colors += ExtraPrintOptionsColor.CREATOR.createFromParcel(source)
                                        }
                                } else {
                                        colors = null
                                }

                                if (source.readInt() != 0) {
                                        val size = source.readInt()
                                        fonts = ArrayList(size)

                                        for (index in 0 until size) {
                                                fonts += ExtraPrintOptionsFont.CREATOR.createFromParcel(source)
                                        }
                                } else {
                                        fonts = null
                                }

                                // The fonts block is read only after colors has consumed every
                                // color record, so the parcel position is already at the fonts
                                // flag.
                                return ExtraPrintOptions(colors, fonts)
                        }

                        override fun newArray(size: Int): Array<ExtraPrintOptions?> = arrayOfNulls(size)
                }
        }
}
