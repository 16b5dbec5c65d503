/*
 * Wraps one delivery time text, read by Gson from the text key and parceled as a single nullable
 * string.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AvailableDeliveryTimeModel(
    @SerializedName("text") var text:String?
) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(text)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailableDeliveryTimeModel> {
        override fun createFromParcel(parcel: Parcel): AvailableDeliveryTimeModel {
            // Reads back the one string that writeToParcel wrote, so a text that was null when
            // written comes back as null.
            return AvailableDeliveryTimeModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<AvailableDeliveryTimeModel?> {
            return arrayOfNulls(size)
        }
    }

}
