/*
 * Holds a place entry read by Gson from the id, name and isActive keys and carried between Android
 * components as a Parcelable, where writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddressPlaceModel(
    @SerializedName("id") var id: Int?,
    @SerializedName("name") var name: String?,
    @SerializedName("isActive") var isActive: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // Nullable ints get a presence flag: a null id writes a single 0, while id 5 writes 1
            // then 5.
            id?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(name)
            // isActive false writes 1 then 0, so only the leading flag marks null, never the value
            // itself.
            isActive?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressPlaceModel> {
        override fun createFromParcel(parcel: Parcel): AddressPlaceModel {
            return AddressPlaceModel(
                id = if (parcel.readInt() != 0) parcel.readInt() else null,
                name = parcel.readString(),
                isActive =  if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<AddressPlaceModel?> {
            return arrayOfNulls(size)
        }
    }

}
