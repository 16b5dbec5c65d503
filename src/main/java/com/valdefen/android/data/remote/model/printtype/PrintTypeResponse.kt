/*
 * Carries a list of PrintTypeModel entries and one PrintTypeProductModel, decoded by Gson from the
 * "printTypes" and "product" keys. In the Parcel each child follows a presence int, and the
 * constructor reads the list and then the product, in the order writeToParcel writes them.
 */
package com.valdefen.android.data.remote.model.printtype

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class PrintTypeResponse(
    @SerializedName("printTypes")
    var printTypes: ArrayList<PrintTypeModel>? = null,
    @SerializedName("product")
    var printTypeProductModel: PrintTypeProductModel? = null
) : BaseResponse(), Parcelable {
    // lists are stored as a presence flag, the size, then the items without per-item flags
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it != 0) {
                val size = parcel.readInt()
                ArrayList<PrintTypeModel>(size).apply {
                    // Items have no separators, so a size of 2 means exactly two PrintTypeModel
                    // records follow, each made of five strings and an int.
                    repeat(size) { add(PrintTypeModel.CREATOR.createFromParcel(parcel)) }
                }
            } else null
        },
        parcel.readInt().let { if (it != 0) PrintTypeProductModel.CREATOR.createFromParcel(parcel) else null }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        printTypes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        // The product gets a 1 followed by its own fields, or a lone 0, so a null list and a null
        // product together write just 0, 0.
        printTypeProductModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

    }

    companion object CREATOR : Parcelable.Creator<PrintTypeResponse> {
        override fun createFromParcel(parcel: Parcel): PrintTypeResponse {
            return PrintTypeResponse(parcel)
        }

        override fun newArray(size: Int): Array<PrintTypeResponse?> {
            return arrayOfNulls(size)
        }
    }


}
