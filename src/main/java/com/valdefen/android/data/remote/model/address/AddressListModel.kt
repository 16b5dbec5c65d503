/*
 * Holds one address with its country, city, town and hood names and ids, mapped from JSON by Gson
 * annotations, plus an isSelected flag. isSelected has no annotation, so Gson matches it by its
 * field name. The class also implements Parcelable by hand: writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and the CREATOR companion rebuilds
 * instances through that constructor. Nullable Ints are written as a 1/0 presence flag, followed
 * by the value only when it is present. Strings go through writeString and readString, which carry
 * null on their own.
 */
package com.valdefen.android.data.remote.model.address

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddressListModel(
    @SerializedName("id") var id: Int?,
    @SerializedName("name") var name: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("formattedAddress") var formattedAddress: String?,
    @SerializedName("phone") var phone: String?,
    @SerializedName("phoneCountryCode") var phoneCountryCode: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("countryName") var countryName: String?,
    @SerializedName("countryId") var countryId: Int?,
    @SerializedName("cityName") var cityName: String?,
    @SerializedName("cityId") var cityId: Int?,
    @SerializedName("townName") var townName: String?,
    @SerializedName("townId") var townId: Int?,
    @SerializedName("hoodName") var hoodName: String?,
    @SerializedName("hoodId") var hoodId: Int?,
    @SerializedName("postalCode") var postalCode: String?,
    var isSelected: Boolean
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, because the parcel holds no
     * field names and a mismatch would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // For example, id 42 is stored as 1 then 42 and read back as 42, while null is stored
            // as a single 0, so the second readInt is skipped.
            if (it != 0) parcel.readInt() else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it != 0) parcel.readInt() else null
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it != 0) parcel.readInt() else null
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it != 0) parcel.readInt() else null
        },
        parcel.readString(),
        parcel.readInt().let {
            if (it != 0) parcel.readInt() else null
        },
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when id is null, because let returns the Unit result of
        // writeInt rather than null.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(formattedAddress)
        parcel.writeString(phone)
        parcel.writeString(phoneCountryCode)
        parcel.writeString(description)
        parcel.writeString(countryName)
        countryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(cityName)
        cityId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(townName)
        townId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(hoodName)
        hoodId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(postalCode)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the name Android's Parcelable framework looks up. newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AddressListModel> {
        override fun createFromParcel(parcel: Parcel): AddressListModel {
            return AddressListModel(parcel)
        }

        override fun newArray(size: Int): Array<AddressListModel?> {
            return arrayOfNulls(size)
        }
    }
}
