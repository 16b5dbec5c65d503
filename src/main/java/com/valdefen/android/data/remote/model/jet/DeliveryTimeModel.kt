/*
 * Describes a delivery time option that can hold nested child options, read by Gson from the
 * annotated keys, plus isOpen, which has no SerializedName. writeToParcel walks the tree depth
 * first and createFromParcel rebuilds it by calling itself for each child, so both keep one order:
 * two strings, flagged value, flagged isParent, flagged child list, then isOpen.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DeliveryTimeModel(
    @SerializedName("displayContent")
    var displayContent:String?,

    @SerializedName("displayTitle")
    var displayTitle:String?,

    @SerializedName("value")
    var value:Int?,

    @SerializedName("isParent")
    var isParent:Boolean?,

    @SerializedName("childDeliveryTimes")
    var childDeliveryTimes:ArrayList<DeliveryTimeModel>?,

    var isOpen:Boolean

): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(displayContent)
            writeString(displayTitle)
            value?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            isParent?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)

            // A null list writes 0. A list of two leaves writes 1, then 2, then each child's full
            // record, nesting further for deeper children.
            childDeliveryTimes?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { dt -> dt.writeToParcel(parcel,0) }
            } ?: writeInt(0)

            // isOpen is non-null, so it is written as a bare 0 or 1 with no presence flag.
            writeInt(if(isOpen) 1 else 0)
        }

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeliveryTimeModel> {
        override fun createFromParcel(parcel: Parcel): DeliveryTimeModel {
            return DeliveryTimeModel(
                displayContent=parcel.readString(),
                displayTitle=parcel.readString(),
                value = if (parcel.readInt() != 0) parcel.readInt() else null,
                isParent = if (parcel.readInt() != 0) parcel.readInt()  != 0 else null,
                childDeliveryTimes = if (parcel.readInt() != 0) {
                    // The count is read only after the presence flag, and each child consumes its
                    // own whole record from the same parcel.
                    ArrayList<DeliveryTimeModel>().also { list ->
                        repeat(parcel.readInt()) { list.add(createFromParcel(parcel)) }
                    }
                } else null,
                isOpen = (parcel.readInt() != 0)
            )
        }

        override fun newArray(size: Int): Array<DeliveryTimeModel?> {
            return arrayOfNulls(size)
        }
    }
}
