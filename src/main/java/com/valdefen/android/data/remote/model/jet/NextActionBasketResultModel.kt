/*
 * Holds a next-action string and up to two optional NextActionModel selections. Gson parses them
 * from JSON, and they are passed between Android components as a Parcelable. The secondary
 * constructor and writeToParcel must walk the fields in the same order: the string first, then for
 * each selection an int flag that is followed by that model's own parcel data only when the flag
 * is 1.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NextActionBasketResultModel(
        @SerializedName("nextAction")
        val nextAction: String?,
        @SerializedName("firstSelection", alternate = ["firstSeller", "jetBasket"])
        var firstSelection: NextActionModel?,
        @SerializedName("secondSelection", alternate = ["secondSeller", "cargoBasket"])
        var secondSelection: NextActionModel?): Parcelable {

    /**
     * A flag of 0 gives null, and any other flag makes the nested model read its own fields next.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) NextActionModel.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) NextActionModel.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextAction)
        if (firstSelection != null) {
            parcel.writeInt(1)
            firstSelection!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (secondSelection != null) {
            parcel.writeInt(1)
            secondSelection!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextActionBasketResultModel> {
        override fun createFromParcel(parcel: Parcel): NextActionBasketResultModel {
            return NextActionBasketResultModel(parcel)
        }

        override fun newArray(size: Int): Array<NextActionBasketResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
